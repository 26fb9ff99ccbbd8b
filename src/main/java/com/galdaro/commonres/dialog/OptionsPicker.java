/*
 * Shows a single-column options picker from the pickerview library, with black submit and cancel
 * text and 20-size content text. It reports the chosen string to the listener.
 */
package com.galdaro.commonres.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

public class OptionsPicker {

    public interface OnStringSelectedListener {
        void onSelected(String selected);
    }

    public static void showOptionsPicker(Context context, String title, final List<String> options,
                                         final OnStringSelectedListener listener) {
        OptionsPickerView<String> view = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                // option1 indexes options directly; with one column the other two indexes are not
                // used.
                listener.onSelected(options.get(option1));
            }
        }).setTitleText(title).setSubmitColor(Color.BLACK).setCancelColor(Color.BLACK).setContentTextSize(20).build();
        // The same list feeds the picker, so the indexes match the strings.
        view.setPicker(options);
        view.show();
    }
}
