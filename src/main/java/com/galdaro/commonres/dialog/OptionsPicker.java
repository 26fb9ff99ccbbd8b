package com.galdaro.commonres.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.List;

public class OptionsPicker {

    public interface OnStringSelectedListener {
        void onSelected(String selected);
    }

    /**
     * Shows a single-column picker over options. The first index from the callback is looked up in
     * options, so that list must not change while the picker is open.
     */
    public static void showOptionsPicker(Context context, String title, final List<String> options,
                                         final OnStringSelectedListener listener) {
        com.a.a.f.b view = new com.a.a.b.a(context, new com.a.a.d.d() {
            @Override
            public void a(int option1, int option2, int option3, View v) {
                String selectedOption = options.get(option1);
                listener.onSelected(selectedOption);
            }
        }).a(title).b(Color.BLACK).c(Color.BLACK).a(20).a();
        view.a(options);
        view.d();
    }
}
