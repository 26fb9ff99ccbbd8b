/*
 * Persists the logged-in user in private SharedPreferences: saveUserInfo Java-serializes a
 * UserInfo, Base64-encodes it and stores it under the "userInfo" key, and getUserInfo reverses
 * those steps. The login flag lives under its own key, so clearing the user record and resetting
 * the flag are separate calls, as BaseCallback makes them. Callers share one instance through
 * getInstance.
 */
package com.galdaro.commondata;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.galdaro.commondata.model.UserInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class UserCache {
    private final SharedPreferences userPrefs;
    private final SharedPreferences configPrefs;
    private final String userSpName="user";
    private final String configSpName="config";

    public static UserCache instance;

    public UserCache(Context context) {
        userPrefs=context.getApplicationContext().getSharedPreferences(userSpName,Context.MODE_PRIVATE);
        configPrefs=context.getApplicationContext().getSharedPreferences(configSpName,Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context creates the instance and later contexts are ignored; only
     * application-context preferences are kept, so an activity passed in is not held.
     */
    public static UserCache getInstance(Context context){
        if(instance==null){
            instance=new UserCache(context);
        }
        return instance;
    }

    /**
     * Never returns null. With no stored text, a decode or deserialization failure, or a null
     * read, it returns a new empty UserInfo, so callers chaining getToken() get that object's
     * default rather than an exception.
     */
    public UserInfo getUserInfo() {
        UserInfo userInfo = new UserInfo();
        ByteArrayInputStream bais=null;
        ObjectInputStream ois = null;

        try {
            String content = userPrefs.getString("userInfo", "");
            if(!TextUtils.isEmpty(content)){
                bais= new ByteArrayInputStream(Base64.decode(content.getBytes(),Base64.DEFAULT));
                ois = new ObjectInputStream(bais);
                userInfo = (UserInfo) ois.readObject();
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            try {
                if (bais != null)
                    bais.close();
                if (ois != null)
                    ois.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (userInfo == null) {
            userInfo = new UserInfo();
        }

        return userInfo;
    }

    /**
     * A null argument stores an empty UserInfo, overwriting the previous record rather than
     * removing it. If the object is not Serializable nothing is written, and if serialization
     * throws the editor is never applied, so the old value stays.
     */
    public void saveUserInfo(UserInfo userInfo){
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        ObjectOutputStream oos = null;
        if(userInfo instanceof Serializable) {
            SharedPreferences.Editor edit = userPrefs.edit();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                oos = new ObjectOutputStream(baos);
                oos.writeObject(userInfo);
                edit.putString("userInfo", new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT)));
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a getUserInfo call right after this already sees the new record.
                edit.apply();
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                if (oos != null) {
                    try {
                        oos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void setLoggedIn(boolean isLogin){
        SharedPreferences.Editor edit = userPrefs.edit();
        edit.putBoolean("isUserLogin", isLogin);
        edit.apply();
    }

    /**
     * Removes only the user record; the login flag keeps its value until setLoggedIn is called.
     */
    public void clearUserInfo(){
        SharedPreferences.Editor edit = userPrefs.edit();
        edit.remove("userInfo");
        edit.apply();
    }

    public boolean isLoggedIn(){
        return userPrefs.getBoolean("isUserLogin", false);
    }
}
