/*
 * Edits two contact rows, index 0 on the left (微信) and index 1 on the right (QQ), each with an
 * account, a picked QR picture and a show switch. createContentView builds the binding, initView
 * wires both rows and the submit button, and afterViewInit starts the server request behind a
 * loading state. refreshViews fills the rows from contactBean. A picked picture lands in
 * onActivityResult, which stores its path in images[index] and shows a preview. submit gathers the
 * rows that have an account, requires a picture for each, and passes the paths and the contacts to
 * ImageUploadHelper.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.internal.ToastHelper;
import com.norrovan.VariedTextView;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.ContactBean;
import com.obmetra.paradise.bean.ContactLocalBean;
import com.obmetra.paradise.helper.ImageUploadHelper;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.obmetra.paradise.utils.UriPathUtils;

import java.util.ArrayList;

import app.databinding.ContactEditBinding;
import app.databinding.ContactPairBinding;

/**
 * 联系方式: the user's WeChat (left) and QQ (right) accounts, each with its QR picture and whether
 * it is shown; the saved ones come from sm/Connect/getConnect, a submit uploads the pictures and
 * saves the accounts (sm/Connect/addConnect).
 */
public class ContactEditActivity extends BaseActivity {
    /**
     * Each request code names a row: 201 maps to index 0 and 202 to index 1; onActivityResult
     * ignores any other code.
     */
    public static final int REQUEST_PICK_LEFT = 201;
    public static final int REQUEST_PICK_RIGHT = 202;

    public ContactPairBinding binding;
    /**
     * Read by refreshViews; while it is null, or has no list, the rows stay empty.
     */
    public ContactBean contactBean;
    /** The picture of each row picked here (a local path), uploaded with the submit. */
    public final String[] images = new String[2];

    @Override
    public View createContentView(LayoutInflater inflater) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.activity_contact_edit, null);
        // The left and right rows are bound separately from contact_left and contact_right, so
        // bindRow can wire each one by its index.
        binding = new ContactPairBinding(root, ContactEditBinding.bind(root.findViewById(R.id.contact_left)),
                (TextView) root.findViewById(R.id.contact_text), ContactEditBinding.bind(root.findViewById(R.id.contact_right)),
                (VariedTextView) root.findViewById(R.id.contact_submit));
        return root;
    }

    @Override
    public void initView(View view) {
        // The index must match the slot in images and the request code: 0 is the left row, 1 the
        // right.
        bindRow(binding.leftEdit, 0, "微信");
        bindRow(binding.rightEdit, 1, "QQ");
        binding.shapeView.setOnClickListener(v -> submit());
    }

    public void bindRow(ContactEditBinding row, int index, String name) {
        row.contactName.setText(name);
        // The request code carries the row's index, so the picked picture returns to the row that
        // asked for it.
        row.selectButton.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), index == 0 ? REQUEST_PICK_LEFT : REQUEST_PICK_RIGHT));
        row.deleteButton.setOnClickListener(v -> {
            images[index] = null;
            // Clearing the account as well makes submit skip this row instead of asking for its
            // picture.
            row.contactIdInput.setText("");
            row.imageOne.setImageDrawable(null);
            row.addIcon.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void afterViewInit() {
        showLoading();
        ServerApi.getUserInfo(new AuthStatusObserver(this));
    }

    @Override
    public void setupTitleBar(ToolbarHolder toolbarHolder) {
        toolbarHolder.setVisibilities(true, true, false, true, false, false);
        toolbarHolder.setTitle("联系方式");
    }

    /** Shows the saved contacts of contactBean in their rows. */
    public static void refreshViews(ContactEditActivity activity) {
        if (activity.contactBean == null || activity.contactBean.getList() == null) {
            return;
        }
        for (ContactBean.ListDTO item : activity.contactBean.getList()) {
            // Any account type other than CONTACT_QQ goes to the left row, so two such items both
            // write there and the later one wins. images is not filled here, so a row shown from
            // saved data needs a newly picked picture before it can be submitted.
            int index = ContactBean.CONTACT_QQ.equals(item.getAccountType()) ? 1 : 0;
            ContactEditBinding row = index == 0 ? activity.binding.leftEdit : activity.binding.rightEdit;
            row.contactIdInput.setText(item.getAccount());
            row.contactNumber.setText(item.getAccount());
            row.contactSwitch.setChecked(item.getIsShow());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, leaves the row unchanged.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // For example, code 202 gives index 1 and code 300 gives -1, which returns early.
        int index = requestCode == REQUEST_PICK_LEFT ? 0 : requestCode == REQUEST_PICK_RIGHT ? 1 : -1;
        if (index < 0) {
            return;
        }
        Uri uri = data.getData();
        // The local path is kept for the upload, while the uri itself feeds the preview.
        images[index] = UriPathUtils.getPath(this, uri);
        ContactEditBinding row = index == 0 ? binding.leftEdit : binding.rightEdit;
        row.addIcon.setVisibility(View.GONE);
        Glide.with(this).load(uri).into(row.imageOne);
    }

    /** Uploads the rows' pictures, then saves the filled rows (those with an account). */
    public void submit() {
        ArrayList<ContactLocalBean> contacts = new ArrayList<>();
        // Filled in step with contacts, so each path sits at the same position as its contact.
        ArrayList<String> paths = new ArrayList<>();
        ContactEditBinding[] rows = {binding.leftEdit, binding.rightEdit};
        for (int i = 0; i < rows.length; i++) {
            // The account is trimmed, so a row holding only spaces counts as empty and is skipped
            // even when it has a picture.
            String account = rows[i].contactIdInput.getText().toString().trim();
            if (account.isEmpty()) {
                continue;
            }
            // The first filled row that has no picture stops the whole submit, with a toast naming
            // that row.
            if (images[i] == null) {
                ToastHelper.show("请上传" + rows[i].contactName.getText() + "二维码");
                return;
            }
            ContactLocalBean contact = new ContactLocalBean();
            contact.setContactMethod(rows[i].contactName.getText().toString());
            // The method id is the row index, 0 for 微信 and 1 for QQ.
            contact.setContactMethodId(i);
            contact.setContactId(account);
            contact.setMediaList(images[i]);
            contacts.add(contact);
            paths.add(images[i]);
        }
        // Reached when both rows are empty.
        if (contacts.isEmpty()) {
            ToastHelper.show("请填写联系方式");
            return;
        }
        showLoading();
        // The contacts travel with the listener, so it has them once the pictures are uploaded.
        ImageUploadHelper.uploadImages(paths, "5", "1", new ContactUploadListener(this, contacts));
    }
}
