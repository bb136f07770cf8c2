/*
 * Single Dialog class that shows one of eight layouts, picked by a type code string given to the
 * constructor and dispatched in onCreate to a builder method. Fluent setters store their value in
 * a field and, if the matching view already exists, also push it there, so they can be called
 * before or after show(). Before onCreate runs, the builder reads the stored fields instead.
 * Builders share view fields such as tv_tilte and editDialogEdit. Each click on a button wired to
 * this dialog is routed by view id in onClick to whichever listener is set, and the dialog then
 * cancels itself.
 */
package com.norribex.temconnect.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.norribex.temconnect.R;
import com.norribex.temconnect.adapter.CheckedAdapter;
import com.norribex.temconnect.bean.CheckedBean;

import java.util.List;

public class MyDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Default used only by the protected constructors; the public constructor overwrites it with
     * the caller's code.
     */
    private String type = EDIT_DIALOG;
    private String title = "提示";
    private String subTitle = "";
    private String subTitle2 = "";
    /**
     * inputTypeLeft goes to the first input of the edit, range and two-field dialogs, and also to
     * the second input of the two-field dialog. inputTypeRight is used only for the range dialog's
     * second input.
     */
    private int inputTypeLeft = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL;
    private int inputTypeRight = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL;
    private String leftTitle = "Sure";
    private String rightTitle = "Cancel";
    private String message = "";

    private Button rightBtn;

    /**
     * Initial texts for the two-field dialog only; editDialog2 copies them into its inputs when it
     * is built.
     */
    private String editText1 = "";
    private String editText2 = "";

    private TextView tv_tilte;
    private TextView tv_subTitle, tv_subtitle2;
    private TextView tv_message;
    private EditText editDialogEdit, editDialogEdit2, editDialog_TWO;
    private Button leftBtn;
    private Button editDialogLeft, editDialogRight;

    /**
     * Kept in fields so that values set before show are applied by userDetailDialog. userAccount
     * is also what the delete button reports.
     */
    private String userName;
    private String userAccount;

    private EditText input_email, input_message;
    private CheckBox selectAll;
    private RecyclerView recyclerView;
    private CheckedAdapter adapter;
    private Button send_btn, undo_btn, cancel_btn;
    /**
     * Held here until checkedDialog builds the adapter from it; afterwards the adapter's list is
     * the one that callbacks receive.
     */
    private List<CheckedBean> beanList;

    private TextView user_name, user_account;

    /**
     * Type codes are matched by String.equals in onCreate's switch and only need to be distinct. A
     * code not listed leaves the dialog with no content view.
     */
    public static final String EDIT_DIALOG_TWO = "1009";
    public static final String EDIT_DIALOG = "1001";
    public static final String CHECKED_DIALOG = "1002";
    public static final String USER_DETAIL_DIALOG = "1003";
    public static final String INVITE_DIALOG = "1004";
    public static final String HINT_DIALOG = "1005";
    public static final String EDIT_RANGE_DIALOG = "1008";
    public static final String RELOGIN = "1010";

    /**
     * These constructors keep type at EDIT_DIALOG and use no dialog theme of their own.
     */
    protected MyDialog(@NonNull Context context) {
        super(context);
    }

    protected MyDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected MyDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The only public constructor; it applies the R.style.MyDialog theme and fixes which layout
     * onCreate builds.
     */
    public MyDialog(@NonNull Context context, String type) {
        super(context, R.style.MyDialog);
        this.type = type;
    }

    // 编辑Dialog
    private void editDialog() {
        // Shares edit_dialog with editRangeDialog, and the range hint and second input are hidden
        // below so that one input remains. Only the title, subtitle and input type come from
        // stored fields here; text for the input can be set after show through setEdit1Text or
        // setEditText.
        setContentView(R.layout.edit_dialog);
        tv_tilte = findViewById(R.id.tv_tilte);
        tv_tilte.setText(title);
        editDialogEdit = findViewById(R.id.edit_view);
        editDialogEdit.setInputType(inputTypeLeft);
        editDialogLeft = findViewById(R.id.edit_btn_ok);
        editDialogLeft.setOnClickListener(this);
        editDialogRight = findViewById(R.id.edit_btn_cancle);
        editDialogRight.setOnClickListener(this);
        tv_subTitle = findViewById(R.id.sub_title);
        tv_subTitle.setText(subTitle);
        // An empty subtitle is hidden rather than shown blank. A later setSubTitile call updates
        // the text but does not make the view visible again.
        if (subTitle.isEmpty()) tv_subTitle.setVisibility(View.GONE);
        // 隐藏范围提示和第二个输入框
        findViewById(R.id.tv_range).setVisibility(View.GONE);
        findViewById(R.id.edit_view2).setVisibility(View.GONE);
    }

    // 双输入框Dialog
    private void editDialog2() {
        setContentView(R.layout.edit2_dialog);
        tv_tilte = (TextView) findViewById(R.id.tv_tilte);
        tv_tilte.setText(title);
        editDialogEdit = (EditText) findViewById(R.id.edit_view);
        editDialogEdit.setInputType(inputTypeLeft);
        editDialogEdit.setText(editText1);
        editDialog_TWO = (EditText) findViewById(R.id.edit_view2);
        // The second input also takes inputTypeLeft, since inputTypeRight is applied only in the
        // range dialog.
        editDialog_TWO.setInputType(inputTypeLeft);
        editDialog_TWO.setText(editText2);
        editDialogLeft = (Button) findViewById(R.id.edit_btn_ok);
        editDialogLeft.setOnClickListener(this);
        editDialogRight = (Button) findViewById(R.id.edit_btn_cancle);
        editDialogRight.setOnClickListener(this);
        tv_subTitle = findViewById(R.id.sub_title);
        tv_subTitle.setText(subTitle);
        if (subTitle.isEmpty()) tv_subTitle.setVisibility(View.GONE);
        tv_subtitle2 = findViewById(R.id.sub_title2);
        tv_subtitle2.setText(subTitle2);
        if (subTitle2.isEmpty()) tv_subtitle2.setVisibility(View.GONE);

    }

    // 范围输入Dialog
    private void editRangeDialog() {

        // Same layout as editDialog, but the range hint and second input stay visible and the
        // subtitle is shown even when empty. editDialogEdit2 is assigned only here, so only this
        // type can serve an EditRangeDialogListener.
        setContentView(R.layout.edit_dialog);
        tv_tilte = findViewById(R.id.tv_tilte);
        tv_tilte.setText(title);
        editDialogEdit = findViewById(R.id.edit_view);
        editDialogEdit.setInputType(inputTypeLeft);
        editDialogLeft = findViewById(R.id.edit_btn_ok);
        editDialogLeft.setOnClickListener(this);
        editDialogRight = findViewById(R.id.edit_btn_cancle);
        editDialogRight.setOnClickListener(this);
        tv_subTitle = findViewById(R.id.sub_title);
        tv_subTitle.setText(subTitle);
        editDialogEdit2 = findViewById(R.id.edit_view2);
        editDialogEdit2.setInputType(inputTypeRight);
    }

    // 提示Dialog
    private void hintDialog() {
        setContentView(R.layout.hint_dialog);
        tv_tilte = findViewById(R.id.tv_tilte);
        tv_tilte.setText(title);
        tv_message = findViewById(R.id.hint_view);
        tv_message.setText(message);
        // leftBtn is bound to the hint_btn_cancle view and rightBtn to hint_btn_ok. onClick maps
        // them to leftCallback and rightCallback, and the labels come from setLeft and setRight.
        leftBtn = findViewById(R.id.hint_btn_cancle);
        leftBtn.setOnClickListener(this);
        leftBtn.setText(leftTitle);
        rightBtn = findViewById(R.id.hint_btn_ok);
        rightBtn.setOnClickListener(this);
        rightBtn.setText(rightTitle);
    }

    private void reLoginDialog() {
        // Reuses the hint dialog's message and right-button ids, so its single button reaches
        // HintDialogListener.rightCallback and setMessage and setRight update it.
        setContentView(R.layout.relogin_dialog);
        tv_tilte = findViewById(R.id.tv_tilte);
        tv_tilte.setText(title);
        tv_message = findViewById(R.id.hint_view);
        tv_message.setText(message);
        rightBtn = findViewById(R.id.hint_btn_ok);
        rightBtn.setOnClickListener(this);
        rightBtn.setText(rightTitle);
    }

    // 邀请Dialog
    private void inviteDialog() {
        setContentView(R.layout.invite_dialog);
        tv_tilte = findViewById(R.id.tv_tilte);
        tv_tilte.setText(title);
        input_email = findViewById(R.id.input_email);
        input_message = findViewById(R.id.input_message);
        // The buttons are not kept in fields; onClick tells them apart only by id.
        findViewById(R.id.send_invite).setOnClickListener(this);
        findViewById(R.id.cancel_invite).setOnClickListener(this);
    }

    // 多选列表Dialog
    private void checkedDialog() {
        setContentView(R.layout.checked_dialog);
        tv_tilte = findViewById(R.id.tv_tilte);
        tv_tilte.setText(title);
        selectAll = findViewById(R.id.select_all);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        // The adapter is built from the stored beanList, so the list should be given through
        // setBeanList before show. After that, setBeanList pushes new data through this adapter.
        adapter = new CheckedAdapter(getContext(), beanList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter.setBeanList(beanList);
        adapter.notifyDataSetChanged();
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        send_btn = findViewById(R.id.send_btn);
        undo_btn = findViewById(R.id.undo_btn);
        cancel_btn = findViewById(R.id.cancel_btn);

        // Registered after the adapter exists, because onCheckedChanged reads the adapter's list.
        selectAll.setOnCheckedChangeListener(this);
        send_btn.setOnClickListener(this);
        undo_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);
    }

    // userDetail
    private void userDetailDialog() {
        setContentView(R.layout.user_detail_dialog);
        tv_tilte = (TextView) findViewById(R.id.tv_tilte);
        tv_tilte.setText(title);
        user_name = (TextView) findViewById(R.id.user_name);
        // Null checks leave the layout's own text in place when no name or account was supplied.
        if (userName != null) user_name.setText(userName);
        user_account = (TextView) findViewById(R.id.user_account);
        if (userAccount != null) user_account.setText(userAccount);
        findViewById(R.id.user_btn_delete).setOnClickListener(this);
        findViewById(R.id.user_btn_cancle).setOnClickListener(this);
    }

    public MyDialog setInputTypeFirst(int inputType) {
        this.inputTypeLeft = inputType;
        // If the view is not built yet, the stored value is applied by the builder in onCreate.
        if (editDialogEdit != null) editDialogEdit.setInputType(inputTypeLeft);
        return this;
    }

    public MyDialog setInputTypeSecend(int inputType) {
        this.inputTypeRight = inputType;
        // Affects only editDialogEdit2, which exists only in the range dialog.
        if (editDialogEdit2 != null) editDialogEdit2.setInputType(inputTypeRight);
        return this;
    }

    private EditRangeDialogListener editRangeDialogListener;

    public MyDialog setEditRangeDialogListener(EditRangeDialogListener editRangeDialogListener) {
        this.editRangeDialogListener = editRangeDialogListener;
        return this;
    }

    private UserDetailListener userDetailListener;

    public MyDialog setUserDetailListener(UserDetailListener userDetailListener) {
        this.userDetailListener = userDetailListener;
        return this;
    }

    private CheckedDialogListener checkedDialogListener;

    public MyDialog setCheckedDialogListener(CheckedDialogListener checkedDialogListener) {
        this.checkedDialogListener = checkedDialogListener;
        return this;
    }

    private HintDialogListener hintDialogListener;

    public MyDialog setHintDialogListener(HintDialogListener hintDialogListener) {
        this.hintDialogListener = hintDialogListener;
        return this;
    }

    public List<CheckedBean> getBeanList() {
        return beanList;
    }

    public MyDialog setBeanList(List<CheckedBean> beanList) {
        this.beanList = beanList;
        // Before checkedDialog runs, the adapter is null and the list is only stored. Afterwards
        // the adapter receives the list and is refreshed at once.
        if (adapter != null) {
            adapter.setBeanList(beanList);
            adapter.notifyDataSetChanged();
        }
        return this;
    }

    public MyDialog setTitile(String title) {
        this.title = title;
        // tv_tilte is set by every builder, so once the dialog is built this updates the title of
        // any type.
        if (tv_tilte != null) tv_tilte.setText(title);
        return this;
    }

    public MyDialog setSubTitile(String subTitle) {
        this.subTitle = subTitle;
        if (tv_subTitle != null) tv_subTitle.setText(subTitle);
        return this;
    }

    public MyDialog setEdit1Text(String text) {
        this.editText1 = text;
        if (editDialogEdit != null) editDialogEdit.setText(editText1);
        return this;
    }

    public MyDialog setEdit2Text(String text) {
        this.editText2 = text;
        // Targets the two-field dialog's second input, not the range dialog's second input.
        if (editDialog_TWO != null) editDialog_TWO.setText(editText2);
        return this;
    }

    public MyDialog setSubTitleScend(String subTitle2) {
        this.subTitle2 = subTitle2;
        if (tv_subtitle2 != null) tv_subtitle2.setText(subTitle2);
        return this;
    }

    public MyDialog setMessage(String message) {
        this.message = message;
        // tv_message exists only in the hint and relogin layouts.
        if (tv_message != null) tv_message.setText(message);
        return this;
    }

    public MyDialog setLeft(String leftTitle) {
        this.leftTitle = leftTitle;
        if (leftBtn != null) leftBtn.setText(leftTitle);
        return this;
    }

    public MyDialog setRight(String rightTitle) {
        this.rightTitle = rightTitle;
        if (rightBtn != null) rightBtn.setText(rightTitle);
        return this;
    }

    private EditDialogListener editDialogListener;

    public MyDialog setEditDialogListener(EditDialogListener editDialogListener) {
        this.editDialogListener = editDialogListener;
        return this;

    }

    private InviteDialogListener inviteDialogListener;

    public MyDialog setInviteDialogListener(InviteDialogListener inviteDialogListener) {
        this.inviteDialogListener = inviteDialogListener;
        return this;
    }

    private EditDialog2Listener editDialog2Listener;

    public MyDialog setEditDialog2Listener(EditDialog2Listener editDialogTwoListener) {
        this.editDialog2Listener = editDialogTwoListener;
        return this;
    }

    public MyDialog setEditText(String editText) {
        // Unlike setEdit1Text, this stores nothing, so it has an effect only once onCreate has
        // created editDialogEdit.
        if (editDialogEdit != null) editDialogEdit.setText(editText);
        return this;
    }

    public MyDialog setUserNameText(String userName) {
        this.userName = userName;
        if (user_name != null) user_name.setText(userName);
        return this;
    }

    public MyDialog setUserAccount(String userAccount) {
        this.userAccount = userAccount;
        // This stored value, not the TextView's text, is what the delete button passes to
        // UserDetailListener.deleteCallback.
        if (user_account != null) user_account.setText(userAccount);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once, when the dialog is first shown. The builders read whatever the fluent setters
        // stored up to that point.
        switch (type) {
            case EDIT_DIALOG:
                editDialog();
                break;
            case CHECKED_DIALOG:
                checkedDialog();
                break;
            case USER_DETAIL_DIALOG:
                userDetailDialog();
                break;
            case INVITE_DIALOG:
                inviteDialog();
                break;
            case HINT_DIALOG:
                hintDialog();
                break;
            case EDIT_DIALOG_TWO:
                editDialog2();
                break;
            case EDIT_RANGE_DIALOG:
                editRangeDialog();
                break;
            case RELOGIN:
                reLoginDialog();
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Ids from different layouts share one switch; each case checks its own listener for null,
        // so a missing listener only skips the callback.
        switch (v.getId()) {
            case R.id.edit_btn_ok:
                // All three edit listeners are tried in turn. The range and two-field listeners
                // read editDialogEdit2 and editDialog_TWO, which stay null unless that dialog type
                // was built, so register only the listener that matches the type.
                if (editDialogListener != null) {
                    editDialogListener.okCallback(editDialogEdit.getText().toString());
                }
                if (editRangeDialogListener != null) {
                    editRangeDialogListener.okCallback(editDialogEdit.getText().toString(),
                            editDialogEdit2.getText().toString());
                }
                if (editDialog2Listener != null) {
                    editDialog2Listener.okCallback(editDialogEdit.getText().toString(),
                            editDialog_TWO.getText().toString());
                }
                break;
            case R.id.edit_btn_cancle:
                if (editDialogListener != null) {
                    editDialogListener.cancelCallback();
                }
                // Unlike the other cancel callbacks, the range listener is handed both inputs'
                // current text on cancel.
                if (editRangeDialogListener != null) {
                    editRangeDialogListener.cancelCallback(editDialogEdit.getText().toString(),
                            editDialogEdit2.getText().toString());
                }
                if (editDialog2Listener != null) {
                    editDialog2Listener.cancelCallback();
                }
                break;
            case R.id.send_invite:
                if (inviteDialogListener != null) {
                    // Both texts are read straight from the inputs at click time, so empty inputs
                    // arrive as empty strings.
                    inviteDialogListener.sendCallback(input_email.getText().toString(), input_message.getText().toString());
                }
                break;
            case R.id.cancel_invite:
                if (inviteDialogListener != null) {
                    inviteDialogListener.cancelCallback();
                }
                break;
            case R.id.send_btn:
                if (checkedDialogListener != null) {
                    // The adapter's own list is passed, so the beans' checked flags reflect taps
                    // and select-all changes made in the dialog.
                    checkedDialogListener.sendCallback(adapter.getBeanList());
                }
                break;
            case R.id.undo_btn:
                if (checkedDialogListener != null) {
                    checkedDialogListener.undoCallback(adapter.getBeanList());
                }
                break;
            case R.id.cancel_btn:
                if (checkedDialogListener != null) {
                    checkedDialogListener.cancelCallback();
                }
                break;
            case R.id.user_btn_delete:
                if (userDetailListener != null) {
                    // Passes the stored userAccount; if none was set, the callback receives null.
                    userDetailListener.deleteCallback(userAccount);
                }
                break;
            case R.id.user_btn_cancle:
                if (userDetailListener != null) {
                    userDetailListener.cancelCallback();
                }
                break;
            case R.id.hint_btn_ok:
                if (hintDialogListener != null) {
                    hintDialogListener.rightCallback();
                }
                break;
            case R.id.hint_btn_cancle:
                if (hintDialogListener != null) {
                    hintDialogListener.leftCallback();
                }
                break;
        }
        // Runs after the switch whether or not a listener was called, so each wired button closes
        // the dialog. cancel also notifies any OnCancelListener before dismissing.
        cancel();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Sets every bean to the box's new state and then redraws the list, so unchecking the box
        // clears all selections. Example: with three beans and one checked, ticking the box leaves
        // all three checked.
        for (int i = 0; i < adapter.getBeanList().size(); i++) {
            adapter.getBeanList().get(i).setChecked(isChecked);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Callbacks for the range dialog; both methods receive the first and second inputs' texts.
     */
    public interface EditRangeDialogListener {
        void okCallback(String edit1, String edit2);

        void cancelCallback(String edit1, String edit2);
    }

    public interface EditDialogListener {
        void okCallback(String edit);

        void cancelCallback();
    }

    public interface InviteDialogListener {
        void sendCallback(String email, String message);

        void cancelCallback();
    }

    public interface EditDialog2Listener {
        void okCallback(String edit, String edit2);

        void cancelCallback();
    }

    public interface CheckedDialogListener {
        void sendCallback(List<CheckedBean> beanList);

        void undoCallback(List<CheckedBean> beanList);

        void cancelCallback();
    }

    /**
     * deleteCallback receives the stored userAccount value.
     */
    public interface UserDetailListener {
        void deleteCallback(String email);

        void cancelCallback();
    }

    /**
     * leftCallback comes from the hint_btn_cancle button, and rightCallback from hint_btn_ok,
     * which the relogin dialog also uses.
     */
    public interface HintDialogListener {
        void leftCallback();

        void rightCallback();
    }
}
