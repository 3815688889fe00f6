/*
 * Collects a licence plate number in a full-width, content-high window and returns it to the
 * caller as the "content" extra with RESULT_OK. Both the radio group and the type label switch the
 * plate view between showing and hiding its last character box. The isNewType flag follows only
 * the label taps. Cancel closes without a result, and confirm with an empty plate does nothing.
 */
package com.quavoza.kingkongcar.widget;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.databinding.DialogInputCarNumberBinding;

public class InputCarNumberAct extends AppCompatActivity implements View.OnClickListener {

    private DialogInputCarNumberBinding binding;
    /**
     * Starts false and is flipped by each tap on the type label; when true, the last box is shown
     * and the label offers the fuel type.
     */
    private boolean isNewType = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.dialog_input_car_number);
        // Touches outside the window don't close it, so it closes only through cancel or confirm.
        setFinishOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        // The plate view places its own keyboard inside the root layout.
        binding.licensePlateView.setKeyboardContainerLayout(binding.rlRoot);
        binding.tvInputType.setOnClickListener(this);
        binding.stvCancel.setOnClickListener(this);
        binding.stvSure.setOnClickListener(this);
        binding.rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_ran hides the last box and rb_new shows it; any other checked id changes
                // nothing.
                if (checkedId == R.id.rb_ran) {
                    binding.licensePlateView.hideLastView();
                } else if (checkedId == R.id.rb_new) {
                    binding.licensePlateView.showLastView();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_input_type) {
            // The label shows the type a further tap would switch to, not the current one.
            if (isNewType) {
                isNewType = false;
                binding.tvInputType.setText("新能源");
                binding.licensePlateView.hideLastView();
            } else {
                isNewType = true;
                binding.tvInputType.setText("燃油型");
                binding.licensePlateView.showLastView();
            }

        } else if (v.getId() == R.id.stv_cancel) {
            finish();
        } else if (v.getId() == R.id.stv_sure) {
            Intent result = new Intent();
            String carNumber = binding.licensePlateView.getEditContent();
            // With nothing entered, the window stays open and no result is set.
            if (TextUtils.isEmpty(carNumber)){
                return;
            }
            // The caller reads the plate from the "content" extra.
            result.putExtra("content", carNumber);
            setResult(RESULT_OK, result);
            finish();
        }
    }
}
