/*
 * Wires UserInfoEditFragment to its layout. It first looks up the six fields for the two edit
 * sections by id, then attaches three click handlers: two clear buttons and the send-code
 * countdown view. Views are bound before listeners, and the handlers are package-private fragment
 * methods reached from this same package.
 */
package com.fenrevel.market.user;

public class UserInfoEditViewFinder {
  /** Binds injected views, event listeners, and others to the fields marked and methods annotated. */
  public UserInfoEditViewFinder(final UserInfoEditFragment target, android.view.View source) {
     bindViews(target, source);
     bindListeners(target, source);
     bindOthers(target, source);
  }

  private void bindViews(final UserInfoEditFragment target, android.view.View source) {
    // The two section containers stay plain View and need no cast; the other four are cast to
    // their widget types, and a view of another type throws ClassCastException.
    target.nickNameContent = source.findViewById(com.gamebox.shiba.R.id.fragment_user_info_edit_nick_name_content);
    target.nickNameInput = (android.widget.EditText) source.findViewById(com.gamebox.shiba.R.id.fragment_user_info_edit_nick_name);
    target.bindPhoneContent = source.findViewById(com.gamebox.shiba.R.id.fragment_user_info_edit_bind_phone_content);
    target.phoneInput = (com.fenrevel.market.widget.input.PhoneInputView) source.findViewById(com.gamebox.shiba.R.id.fragment_user_info_edit_phone);
    target.verificationCodeInput = (android.widget.EditText) source.findViewById(com.gamebox.shiba.R.id.fragment_user_info_edit_verification_code_input);
    target.verificationCodeTimeDown = (android.widget.TextView) source.findViewById(com.gamebox.shiba.R.id.fragment_user_info_edit_verification_code_time_down);
  }

  private void bindListeners(final UserInfoEditFragment target, android.view.View source) {
    // The clear buttons have no field; they exist only as click targets found by id.
    source.findViewById(com.gamebox.shiba.R.id.fragment_user_info_edit_nick_name_clear).setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      @SuppressWarnings("all")
      public void onClick(android.view.View __p0) {
         target.onNickNameClearClick(__p0);
      }
    });
    source.findViewById(com.gamebox.shiba.R.id.fragment_user_info_edit_phone_clear).setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      @SuppressWarnings("all")
      public void onClick(android.view.View __p0) {
         target.onPhoneClearClick(__p0);
      }
    });
    // The countdown view is both a bound field and a click target, so the view the presenter
    // receives also triggers onSendCodeClick.
    source.findViewById(com.gamebox.shiba.R.id.fragment_user_info_edit_verification_code_time_down).setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      @SuppressWarnings("all")
      public void onClick(android.view.View __p0) {
         target.onSendCodeClick(__p0);
      }
    });
  }

  private void bindOthers(final UserInfoEditFragment target, android.view.View source) {
  }
}
