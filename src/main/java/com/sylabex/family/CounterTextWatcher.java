/*
 * Keeps one creation form's two text fields in step with what is typed: after each edit it sets
 * that field's typeface and character counter, then calls updateCreateButtonState on the activity.
 * A kind of 0 drives the name field with a cap of 20; any other kind drives the intro field with a
 * cap of 200. Every view is reached through the activity's binding, cast to
 * ActivityCreateFamilyBinding on each use.
 */
package com.sylabex.family;

import databinding.ActivityCreateFamilyBinding;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;

public final class CounterTextWatcher implements TextWatcher {
    public final CreateFamilyActivity activity;
    /**
     * Picks the field. 0 means the name field, and any other value means the intro field.
     */
    public final int kind;

    public CounterTextWatcher(CreateFamilyActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.kind) {
            case 0: {
                // A null or empty field goes back to the plain sans-serif face and shows 0/20. Any
                // text at all switches to the black weight.
                if (s == null || s.length() == 0) {
                    ((ActivityCreateFamilyBinding) this.activity.getBinding()).nameEt.setTypeface(Typeface.create("sans-serif", 0));
                    ((ActivityCreateFamilyBinding) this.activity.getBinding()).nameCount.setText("0/20");
                } else {
                    ((ActivityCreateFamilyBinding) this.activity.getBinding()).nameEt.setTypeface(Typeface.create("sans-serif-black", 0));
                    ActivityCreateFamilyBinding binding = (ActivityCreateFamilyBinding) this.activity.getBinding();
                    StringBuilder builder = new StringBuilder();
                    int length = s.length();
                    // The shown count is clamped, so 25 characters display 20/20 rather than
                    // 25/20. The text itself is not shortened here.
                    builder.append(length > 20 ? 20 : length);
                    builder.append("/20");
                    binding.nameCount.setText(builder.toString());
                }
                int flag = CreateFamilyActivity.DEFAULT_FLAG;
                // Runs on every edit, empty or not, and only after the counter has been updated.
                this.activity.updateCreateButtonState();
                break;
            }
            // Every kind other than 0 lands here, so any unexpected value also drives the intro
            // field.
            default: {
                if (s == null || s.length() == 0) {
                    ((ActivityCreateFamilyBinding) this.activity.getBinding()).introEt.setTypeface(Typeface.create("sans-serif", 0));
                    ((ActivityCreateFamilyBinding) this.activity.getBinding()).introCount.setText("0/200");
                } else {
                    ((ActivityCreateFamilyBinding) this.activity.getBinding()).introEt.setTypeface(Typeface.create("sans-serif-black", 0));
                    ActivityCreateFamilyBinding binding = (ActivityCreateFamilyBinding) this.activity.getBinding();
                    StringBuilder builder = new StringBuilder();
                    int length = s.length();
                    // The same clamp as the name branch: 230 characters display 200/200.
                    builder.append(length > 200 ? 200 : length);
                    builder.append("/200");
                    binding.introCount.setText(builder.toString());
                }
                int flag = CreateFamilyActivity.DEFAULT_FLAG;
                this.activity.updateCreateButtonState();
                break;
            }
        }
    }
}
