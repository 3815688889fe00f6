/*
 * Lets the user create or edit a delivery address. onCreate reads an optional Address extra to
 * prefill the fields and show delete, plus an optional save-and-use flag. The area comes from a
 * bottom dialog through onAddressSelected, and name and phone can come from the contacts picker
 * through onActivityResult and getContactPhone. On submit, onClick validates the fields and builds
 * an Address from them and the mProvince/mCity/mArea state, copying the edited address's id when
 * there is one. It then sends the Address to the server.
 */
package com.quavoza.kingkongcar.ui.activity.my.addressmanage;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.hjq.toast.ToastUtils;
import com.quavoza.base.activity.MvcActivity;
import com.quavoza.base.utils.permission.PermissionUtils;
import com.quavoza.kingkongcar.R;
import com.quavoza.kingkongcar.api.AppApi;
import com.quavoza.kingkongcar.bean.Address;
import com.quavoza.kingkongcar.databinding.ActivityMyAddressAddBinding;
import com.quavoza.kingkongcar.widget.picker_city.AddressBottomDialog;
import com.quavoza.kingkongcar.widget.picker_city.AddressSelector;
import com.quavoza.kingkongcar.widget.picker_city.OnAddressSelectedListener;
import com.quavoza.kingkongcar.widget.picker_city.bean.City;
import com.quavoza.kingkongcar.widget.picker_city.bean.County;
import com.quavoza.kingkongcar.widget.picker_city.bean.Province;
import com.quavoza.kingkongcar.widget.picker_city.bean.Street;
import com.quavoza.network.beans.BaseResponse;
import com.quavoza.network.beans.BaseResultResponse;
import com.quavoza.network.errorhandler.ExceptionHandle;
import com.quavoza.network.observer.ProgressObserver;

/**
 * @ClassName AddAndEditAddressActivity
 * @Description 新增或编辑地址
 */
public class AddAndEditAddressActivity extends MvcActivity implements View.OnClickListener, OnAddressSelectedListener, AddressSelector.OnDialogCloseListener {

    private ActivityMyAddressAddBinding binding;
    /**
     * Created on the first area tap and reused on later taps.
     */
    private AddressBottomDialog dialog;

    /**
     * Province, city and district names kept apart from the area text view, because the submitted
     * Address takes its parts from these fields, not from the displayed string; set from the
     * edited address or from the picker.
     */
    private String mProvince;
    private String mCity;
    private String mArea;

    private boolean isAddAndUse; // 新增并使用
    /**
     * The address being edited; null in add mode, where the delete control stays hidden and the
     * save carries no id.
     */
    private Address address;
    /**
     * Intent key for a boolean; when true the button reads save-and-use and a successful save
     * returns the saved address as the result.
     */
    public static final String KEY_SAVE_AND_USE = "key_save_and_use";


    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_address_add);
        // Only a present and true flag changes behavior; an absent extra means a plain save with a
        // toast.
        if (getIntent().hasExtra(KEY_SAVE_AND_USE)) {
            isAddAndUse = getIntent().getBooleanExtra(KEY_SAVE_AND_USE, false);
            if (isAddAndUse) {
                binding.tvSubmit.setText("保存并使用");
            }
        }
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.includeTitle.tvTitle.setText("编辑收货地址");
        binding.llSubmit.setOnClickListener(this);
        binding.ivSelectContact.setOnClickListener(this);


        binding.tvArea.setOnClickListener(this);
        binding.ivSelect.setOnClickListener(this);
        binding.rlDelete.setOnClickListener(this);

        // Edit mode: the key "address" must match what the list screen puts, and the area parts
        // are seeded so that an unchanged area still submits all three names.
        if (getIntent().hasExtra("address")) {
            Address address = getIntent().getParcelableExtra("address");
            this.address = address;

            binding.etName.setText(address.getName());
            binding.etPhoneNumber.setText(address.getPhone());
            mProvince = address.getProvinceName();
            mCity = address.getCityName();
            mArea = address.getAreaName();
            // Parts are joined with no separator, e.g. province A, city B and district C show as
            // ABC.
            binding.tvArea.setText(String.format("%s%s%s", mProvince, mCity, mArea));
            binding.etAddress.setText(address.getAddress());
            binding.rlDelete.setVisibility(View.VISIBLE);
            // isDefault is an int flag where 1 means default and anything else leaves the switch
            // off.
            binding.mySwitch.setChecked((address.getIsDefault() == 1));
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 must match the code used when starting the contact picker.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // 联系人选择界面-返回
            if (requestCode == 100) {
                getContactPhone(data);
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_submit:
                // Spaces are removed before the empty check, so a name of only spaces is rejected.
                String name = binding.etName.getText().toString().replaceAll(" ", "");
                if (TextUtils.isEmpty(name)) {
                    // Checks run in the order name, phone, area, detail and stop at the first
                    // empty field, showing that field's own hint as the toast.
                    ToastUtils.show(binding.etName.getHint().toString());
                    return;
                }
                String phone = binding.etPhoneNumber.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(binding.etPhoneNumber.getHint().toString());
                    return;
                }
                // The area check reads the text view, while the submitted parts come from
                // mProvince, mCity and mArea.
                String area = binding.tvArea.getText().toString();
                if (TextUtils.isEmpty(area)) {
                    ToastUtils.show(binding.tvArea.getHint().toString());
                    return;
                }
                String address = binding.etAddress.getText().toString();
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.show(binding.etAddress.getHint().toString());
                    return;
                }

                Address addre = new Address();
                addre.setName(name);
                addre.setPhone(phone);
                addre.setProvinceName(mProvince);
                addre.setCityName(mCity);
                addre.setAreaName(mArea);
                addre.setAddress(address);
                addre.setIsDefault(binding.mySwitch.isChecked() ? 1 : 0);
                // Only in edit mode does the outgoing Address carry the existing id; in add mode
                // it is sent without one.
                if (this.address != null) {
                    addre.setId(this.address.getId());
                }

                // The observer shows a progress message during the request; finish runs only in
                // onSuccess, so after an error the screen stays open with the entered data.
                AppApi.getInstance().saveAddress(addre, new ProgressObserver<BaseResultResponse<Address>>("保存中...") {
                    @Override
                    public void onSuccess(BaseResultResponse<Address> addressBaseResultResponse) {
                        // 新增并使用时, 带上保存后的地址返回上一页
                        if (isAddAndUse) {
                            Intent intent = new Intent();
                            // The address from the response, not the local one, is returned under
                            // the list screen's key, so the caller receives what the server sent
                            // back.
                            intent.putExtra(AddressListActivity.KEY_ADDRESS, addressBaseResultResponse.result);
                            setResult(RESULT_OK, intent);
                        } else {
                            ToastUtils.show("保存成功");
                        }
                        finish();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {

                    }
                });

                break;
            case R.id.iv_select_contact:
                // The contact picker opens only after the contacts permission group is granted; a
                // denial only shows a toast.
                PermissionUtils.permission("android.permission-group.CONTACTS")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                                startActivityForResult(intent, 100);

                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.show("选取联系人需要您的权限");
                            }
                        })
                        .request();
                break;
            case R.id.tv_area:
            case R.id.iv_select:
                // Reopening reuses the existing dialog, so its listeners and text size are set
                // just once.
                if (dialog != null) {
                    dialog.show();
                    return;
                }
                dialog = new AddressBottomDialog(this);
                dialog.setOnAddressSelectedListener(this);
                dialog.setDialogDismisListener(this);
                dialog.setTextSize(14);
                dialog.show();
                break;
            case R.id.rl_delete:
                // Delete uses the id of the address passed in; the delete control is made visible
                // only in edit mode, where that address is set.
                AppApi.getInstance().deleteAddress(String.valueOf(this.address.getId()), new ProgressObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        ToastUtils.show("删除成功");
                        finish();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 获取选择联系人的姓名和手机号
     *
     * @param data
     */
    private void getContactPhone(Intent data) {
        // Every failure path here shows the same ask-to-fill-in-manually toast and returns without
        // touching the fields.
        if (data == null) {
            ToastUtils.show("获取联系人失败，请手动填写");
            return;
        }
        if (data.getData() == null) {
            ToastUtils.show("获取联系人失败，请手动填写");
            return;
        }
        Uri contactData = data.getData();
        Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
        if (cursor == null) {
            ToastUtils.show("获取联系人失败，请手动填写");
            return;
        }
        if (cursor.moveToFirst()) {
            // 获取联系人姓名
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            // 是否有号码
            String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            String number = "";
            // HAS_PHONE_NUMBER is read as a string, and only the value 1 counts as having a
            // number.
            boolean hasTelephone = Boolean.parseBoolean(hasPhone.equalsIgnoreCase("1") ? "true" : "false");
            if (hasTelephone) {
                // Queries the phone rows whose CONTACT_ID equals the picked contact's id; the loop
                // overwrites number on each row, so the last row wins, and with no rows number
                // stays empty.
                Cursor phone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                // 取最后一个号码
                while (phone.moveToNext()) {
                    number = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phone.close();
            }
            // The contact cursor is closed on both branches before the fields are filled.
            cursor.close();
            binding.etName.setText(name);
            // Plus signs and spaces are stripped, e.g. "+1 555 0100" becomes "15550100".
            binding.etPhoneNumber.setText(number.replaceAll("\\+", "").replaceAll(" ", ""));
        } else {
            cursor.close();
        }
    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // A null level becomes an empty string, so the area text shows only the picked levels, and
        // the street name replaces whatever the detail field held.
        mProvince = province == null ? "" : province.areaName;
        mCity = city == null ? "" : city.areaName;
        mArea = county == null ? "" : county.areaName;
        binding.tvArea.setText(String.format("%s%s%s", mProvince, mCity, mArea));
        binding.etAddress.setText(street == null ? "" : street.areaName);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void dialogclose() {
        // Called when the selector asks to close; it only dismisses, keeping the dialog for reuse.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
