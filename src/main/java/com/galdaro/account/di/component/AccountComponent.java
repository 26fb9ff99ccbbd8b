/*
 * Declares the activity-scoped injection graph with one inject method for each of three account
 * screens; DaggerAccountComponent implements it and ActivityModule supplies the Context.
 */
package com.galdaro.account.di.component;

import com.galdaro.account.ui.login.LoginActivity;
import com.galdaro.account.ui.login.LoginPutinPhoneActivit;
import com.galdaro.account.ui.mine.MineinfoActivity;
import com.galdaro.commonsdk.di.PerActivity;

import dagger.Component;

@PerActivity
@Component
public interface AccountComponent {

    void inject(LoginActivity loginActivity);

    void inject(LoginPutinPhoneActivit loginPutinPhoneActivity);

    void inject(MineinfoActivity mineinfoActivity);


}
