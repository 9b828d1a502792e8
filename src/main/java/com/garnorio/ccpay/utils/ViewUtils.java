/*
 * Static helpers for the SDK's form screens. They read and validate input fields, attach clear,
 * show-password, focus and recolor listeners to views, and build styled agreement text with
 * clickable links. Validators such as matchingPassword, matchingMobile and matchingAccount turn
 * the field red and show a toast on failure, and updateInputColor adds a watcher that resets the
 * color on the next edit, so the two work as a pair. setShowClearViewAction and
 * setClearInputAction share one clear button: the first shows it while the field has text, and the
 * second empties the field and hides the button. The build* methods append fragments to a
 * SpannableStringBuilder, track start and end offsets by hand, and attach ClickSpan instances that
 * open a web view through ActivityUtils.
 */
package com.garnorio.ccpay.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.span.ClickSpan;
import com.garnorio.ccpay.utils.startactivity.ActivityUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewUtils {
    public static String getContent(EditText editText) {
        // Removes leading and trailing whitespace, so a field holding only spaces yields an empty
        // string.
        return editText.getText().toString().trim();
    }

    /**
     * 验证密码
     *
     * @return 验证通过返回true 反之返回false
     */
    public static boolean matchingPassword(EditText inputEt) {
        String pwd = inputEt.getText().toString();
        // Only the length is checked and any characters are allowed. The valid range is 6 to 16
        // inclusive, so "abc12" (5 characters) fails and a 16-character value passes.
        int pwdLength = pwd.length();
        //判断密码长度是否合理
        if (pwdLength >= 6 && pwdLength <= 16) {
            return true;
        } else {
            // The failure color is not reset here; updateInputColor can restore it on the next
            // edit.
            ToastUtils.showShortToast(inputEt.getContext(), inputEt.getContext().getString(R.string.lion_toast_pwd_length_error));
            inputEt.setTextColor(-0x2cc2c2);
            return false;
        }
    }

    public static void setClearInputAction(final View clearImg, final EditText inputEt) {
        setClearInputAction(clearImg, inputEt, null);
    }

    /**
     * Replaces any click listener already set on clearImg. The extra listener runs after the text
     * is cleared, so it sees an empty field. If inputEt is null, the click only hides the button
     * and calls the listener.
     */
    public static void setClearInputAction(final View clearImg, final EditText inputEt, final View.OnClickListener listener) {
        clearImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearImg.setVisibility(View.INVISIBLE);
                if (inputEt != null)
                    inputEt.getText().clear();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public static void setShowClearViewAction(final View view, final EditText inputEt) {
        // Adds a watcher rather than replacing one, so calling this twice on the same field
        // installs two. Visibility changes only when the text changes, so the caller must set the
        // view's starting state.
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing through setClearInputAction also lands here, and the empty text hides
                // the view again.
                if (TextUtils.isEmpty(s)) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public static SpannableString updateTextColor(String text, int color) {
        // Colors every character of text with a single foreground span. The text must not be null
        // because its length is read.
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, text.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 当输入框的内容变化时设置输入框的内容颜色为黑色,用于错误输入后改回颜色
     */
    public static void updateInputColor(TextView input) {
        updateInputColor(input, 0xff000000);
    }

    /**
     * 当输入框的内容变化时设置输入框的内容颜色为{@code colorId},用于错误输入后改回颜色
     */
    public static void updateInputColor(final TextView input, final int colorId) {
        // Each call adds another watcher. The color is reapplied after every edit, including
        // programmatic setText calls, which undoes the red set by the validators.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                input.setTextColor(colorId);
            }
        });
    }

    /**
     * Meant to be called from a shared focus listener, passing the view whose focus changed as
     * editView. It acts only when that is the very same instance as input (a reference
     * comparison), so one listener can serve several fields, each with its own parent background.
     */
    public static void updateOnFocusChange(final View editView, final ViewGroup parent, final View input, boolean hasFocus) {
        if (editView == input) {
            parent.setBackgroundResource(hasFocus ?
                    R.drawable.lion_shape_input_bg_focus :
                    R.drawable.lion_shape_input_bg_normal);
            editView.setSelected(hasFocus);
        }
    }

    public static void inputOnFocusChange(final View input, final ViewGroup parent) {
        // Calling setOnFocusChangeListener replaces any earlier focus listener on input. The
        // selected state mirrors focus so that state-based drawables on the field can react, and
        // the parent switches between the focus and normal background shapes.
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                input.setSelected(hasFocus);
                parent.setBackgroundResource(hasFocus ?
                        R.drawable.lion_shape_input_bg_focus :
                        R.drawable.lion_shape_input_bg_normal);
            }
        });
    }

    /**
     * 将光标置于文本末尾
     */
    public static void setSelection(EditText editText) {
        // Collapses any selection into a cursor after the last character; for empty text both ends
        // are 0.
        editText.setSelection(editText.getText().length(), editText.getText().length());
    }

    /**
     * 验证手机号
     */
    public static boolean matchingMobil(TextView accountEt) {
        String mobile = accountEt.getText().toString();
        // The pattern needs exactly 11 digits: the first must be 1 and the second 3 to 9.
        // "13812345678" passes and "12812345678" fails. Surrounding spaces also fail because the
        // text is not trimmed.
        String regStr = "^(1[3-9])\\d{9}$";
        Pattern p = Pattern.compile(regStr);
        Matcher m = p.matcher(mobile);
        boolean isMobile = m.matches();
        if (!isMobile) {
            accountEt.setTextColor(0xffff0000);
            ToastUtils.showShortToast(accountEt.getContext(), "电话号码输入有误~");
            return false;
        }
        return true;
    }

    /**
     * Uses the same pattern as matchingMobil but has no effect on the UI. Null or empty input
     * returns false before the regex runs.
     */
    public static boolean isValidMobile(String phoneNumber) {
        boolean isValid = false;
        if (TextUtils.isEmpty(phoneNumber)) {
            return isValid;
        }

        String regStr = "^(1[3-9])\\d{9}$";

        Pattern pattern = Pattern.compile(regStr);
        Matcher matcher = pattern.matcher(phoneNumber);
        isValid = matcher.matches();
        return isValid;
    }

    /**
     * 设置密码显示和隐藏的事件
     */
    public static void showPassword(View imgShowPassword, final EditText pwdEditView) {
        // The toggle view's selected state records whether the password is currently shown. If it
        // is selected, a click masks the text again; if not, the click reveals it. The flag is
        // flipped afterwards.
        imgShowPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is read before the transformation changes and reapplied after it,
                // so the cursor stays where the user left it.
                int index1 = pwdEditView.getSelectionStart();
                int index2 = pwdEditView.getSelectionEnd();
                if (v.isSelected()) {
                    pwdEditView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    pwdEditView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                v.setSelected(!v.isSelected());
                pwdEditView.setSelection(index1, index2);
            }
        });
    }

    /**
     * 从账号中提取手机号
     */
    public static String extractPhone(String userName) {
        String extract;
        // Keeps the last 11 characters. For example, "user13812345678" (15 characters) gives
        // "13812345678". A value of 11 characters or fewer is returned unchanged, null gives "",
        // and no digit check is made.
        if (TextUtils.isEmpty(userName)) {
            extract = "";
        } else if (userName.length() <= 11) {
            extract = userName;
        } else {
            extract = userName.substring(userName.length() - 11);
        }
        return extract;
    }

    /**
     * 验证验证码
     *
     * @return 验证通过返回true 反之返回false
     */
    public static boolean matchingSecurity(EditText editText) {
        String text = editText.getText().toString();
        // Only the length is checked: exactly 6 characters of any kind.
        if (text.length() != 6) {
            ToastUtils.showShortToast(editText.getContext(), editText.getContext().getString(R.string.lion_toast_verification_code_length_error));
            editText.setTextColor(editText.getContext().getResources().getColor(R.color.lion_common_basic_red));
            return false;
        }
        return true;
    }

    /**
     * 验证账号
     *
     * @return 验证通过返回true 反之返回false
     */
    public static boolean matchingAccount(EditText editText) {
        String text = editText.getText().toString();
        // Only a minimum of 4 characters is enforced, with no upper limit and no character check.
        if (text.length() < 4) {
            ToastUtils.showShortToast(editText.getContext(), editText.getContext().getString(R.string.lion_toast_account_length_error));
            editText.setTextColor(0xffff0000);
            return false;
        }
        return true;
    }

    /**
     * 创建用户协议
     * @param clickSpan 点击事件 可为空
     */
    @SuppressLint("ResourceType")
    public static CharSequence buildUserProtocol(final Context context, ClickSpan clickSpan) {
        // Offsets are tracked by hand and must stay in step with each append. "勾选即同意" covers
        // [0,5), "《用户协议》" [5,11), "及" [11,12) and "《隐私政策》" [12,18). Each link range gets a
        // ClickSpan and a color span over the same bounds.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String choose = "勾选即同意";
        int lenStart = 0;
        int len = choose.length();

        spannableStringBuilder.append(choose);

        // The optional clickSpan makes the leading prompt clickable and shows it in the grey
        // color. When clickSpan is null the prompt stays plain text.
        if (clickSpan != null) {
            spannableStringBuilder.setSpan(clickSpan, lenStart, len, 33);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lion_color_999999)), lenStart, len, 33);
        }

        String userProtocol = "《用户协议》";
        lenStart = len;
        len += userProtocol.length();

        spannableStringBuilder.append(userProtocol);

        // Each link opens an in-app web view through ActivityUtils with a fixed title and a URL
        // from HttpConstants.
        ClickSpan clickSpan1 = new ClickSpan() {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                ActivityUtils.startWebViewActivity(context, "虫虫用户服务协议", HttpConstants.USER_PROTOCOL);
            }
        };
        spannableStringBuilder.setSpan(clickSpan1, lenStart, len, 33);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lion_common_basic_red)), lenStart, len, 33);

        String and = "及";
        lenStart = len;
        len += and.length();
        // The connector is appended unstyled, but len still moves past it so the privacy range
        // starts after it.
        spannableStringBuilder.append(and);

        String privatePrivacy = "《隐私政策》";
        lenStart = len;
        len += privatePrivacy.length();
        spannableStringBuilder.append(privatePrivacy);


        ClickSpan clickSpan2 = new ClickSpan() {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                ActivityUtils.startWebViewActivity(context, "隐私政策", HttpConstants.USER_PRIVACY_URL);
            }
        };
        spannableStringBuilder.setSpan(clickSpan2, lenStart, len, 33);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lion_common_basic_red)), lenStart, len, 33);

        return spannableStringBuilder;
    }

    /**
     * 创建注册协议
     * @param clickSpan 点击事件 可为空
     */
    @SuppressLint("ResourceType")
    public static CharSequence buildRegisterProtocol(final Context context, ClickSpan clickSpan) {
        // Produces the same text, ranges and link targets as buildUserProtocol.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String choose = "勾选即同意";
        int lenStart = 0;
        int len = choose.length();

        spannableStringBuilder.append(choose);

        if (clickSpan != null) {
            spannableStringBuilder.setSpan(clickSpan, lenStart, len, 33);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lion_color_999999)), lenStart, len, 33);
        }

        String userProtocol = "《用户协议》";
        lenStart = len;
        len += userProtocol.length();

        spannableStringBuilder.append(userProtocol);

        ClickSpan clickSpan1 = new ClickSpan() {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                ActivityUtils.startWebViewActivity(context, "虫虫用户服务协议", HttpConstants.USER_PROTOCOL);
            }
        };
        spannableStringBuilder.setSpan(clickSpan1, lenStart, len, 33);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lion_common_basic_red)), lenStart, len, 33);

        String and = "及";
        lenStart = len;
        len += and.length();
        spannableStringBuilder.append(and);
        String privatePrivacy = "《隐私政策》";
        lenStart = len;
        len += privatePrivacy.length();
        spannableStringBuilder.append(privatePrivacy);



        ClickSpan clickSpan2 = new ClickSpan() {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                ActivityUtils.startWebViewActivity(context, "隐私政策", HttpConstants.USER_PRIVACY_URL);
            }
        };
        spannableStringBuilder.setSpan(clickSpan2, lenStart, len, 33);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lion_common_basic_red)), lenStart, len, 33);

        return spannableStringBuilder;
    }

    /**
     * Puts a link whose title and URL come from the caller ahead of the user agreement and privacy
     * links, and ends with an unlinked sentence. The prompt is 6 characters including its trailing
     * space; with a name of n characters the ranges are [6, 8+n) for the supplied link, [11+n,
     * 17+n) for the user agreement after " 和 ", and [18+n, 24+n) for privacy after "、".
     */
    @SuppressLint("ResourceType")
    public static CharSequence buildSyAuthLoginPrivacy(final Context context,ClickSpan clickSpan,String mobilePrivacyName,String mobilePrivacyUrl) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String choose = "勾选即同意 ";
        int lenStart = 0;
        int len = choose.length();

        spannableStringBuilder.append(choose);

        if (clickSpan != null) {
            spannableStringBuilder.setSpan(clickSpan, lenStart, len, 33);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lion_color_999999)), lenStart, len, 33);
        }
        // mobilePrivacyName appears inside the brackets and is also the web view title. A null
        // name would appear as the text "null" because of string concatenation.
        String mobilePrivacy = "《"+mobilePrivacyName+"》";
        lenStart = choose.length();
        len = lenStart + mobilePrivacy.length();
        spannableStringBuilder.append(mobilePrivacy);
        ClickSpan mobileProtocolSpan = new ClickSpan() {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                ActivityUtils.startWebViewActivity(context,mobilePrivacyName, mobilePrivacyUrl);
            }
        };
        spannableStringBuilder.setSpan(mobileProtocolSpan, lenStart, len, 33);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lion_common_basic_red)), lenStart, len, 33);

        // The variable is reused for the connector, and len is advanced past it after the append
        // so the next range begins after it.
        mobilePrivacy = " 和 ";
        spannableStringBuilder.append(mobilePrivacy);
        lenStart = len;
        len = lenStart + mobilePrivacy.length();

        String userProtocol = "《用户协议》";
        lenStart = len;
        len += userProtocol.length();
        spannableStringBuilder.append(userProtocol);
        ClickSpan clickSpan1 = new ClickSpan() {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                ActivityUtils.startWebViewActivity(context, "虫虫用户服务协议", HttpConstants.USER_PROTOCOL);
            }
        };
        spannableStringBuilder.setSpan(clickSpan1, lenStart, len, 33);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lion_common_basic_red)), lenStart, len, 33);

        String and = "、";
        spannableStringBuilder.append(and);

        String privatePrivacy = "《隐私政策》";
        // The "、" separator was appended without advancing len, so its length is added here to
        // skip over it.
        lenStart = len + and.length();
        len = lenStart + privatePrivacy.length();
        spannableStringBuilder.append(privatePrivacy);
        ClickSpan clickSpan2 = new ClickSpan() {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                ActivityUtils.startWebViewActivity(context, "虫虫用户隐私政策", HttpConstants.USER_PRIVACY_URL);
            }
        };
        spannableStringBuilder.setSpan(clickSpan2, lenStart, len, 33);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lion_common_basic_red)), lenStart, len, 33);

        String last = "并授权虫虫助手获取本机号码";
        // Appended without spans, so it stays plain text after the last link.
        spannableStringBuilder.append(last);

        return spannableStringBuilder;
    }

    /**
     *构建用户隐私权限提示文本
     */
    public static CharSequence buildPrivacyPermission(final Context mContext){
        // The color is read once and reused for both links. startIndex and endIndex move along the
        // builder, so each range starts where the previous fragment ended.
        int spanColor = mContext.getResources().getColor(R.color.lion_common_basic_red);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        //文本
        String contextText = "请您务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款，您可阅读";
        builder.append(contextText);
        int startIndex = contextText.length();
        //用户协议
        contextText = "《用户协议》";
        builder.append(contextText);
        int endIndex = startIndex + contextText.length();
        builder.setSpan(new ForegroundColorSpan(spanColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickSpan userProtocolSpan = new ClickSpan() {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                //跳转用户协议
                ActivityUtils.startWebViewActivity(mContext, "虫虫用户服务协议", HttpConstants.USER_PROTOCOL);
            }
        };
        //设置可以点击
        builder.setSpan(userProtocolSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //文本
        contextText = "和";
        builder.append(contextText);
        // "和" gets no span, but both indices still move over it so the privacy range starts right
        // after it.
        startIndex = endIndex;
        endIndex = startIndex + contextText.length();
        //隐私政策
        contextText = "《隐私政策》";
        builder.append(contextText);
        startIndex = endIndex;
        endIndex = startIndex + contextText.length();
        builder.setSpan(new ForegroundColorSpan(spanColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickSpan privacySpan = new ClickSpan() {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                //跳转隐私政策
                ActivityUtils.startWebViewActivity(mContext, "隐私政策", HttpConstants.USER_PRIVACY_URL);
            }
        };
        //设置可以点击
        builder.setSpan(privacySpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //文本
        contextText = "了解详细信息，如您同意，请点击“同意”开始接收我们的服务。包括但不限于：为了向您提供注册登录支付等平台服务，我们需要收集你的设备信息、操作日志等个人信息。";
        // The closing explanation is plain text with no spans.
        builder.append(contextText);
        return builder;
    }
    /**
     * Same link layout as buildUserProtocol but with a longer lead-in and no optional prompt span;
     * only the two agreement fragments are clickable.
     */
    @SuppressLint("ResourceType")
    public static CharSequence buildPrivacyNotcie(final Context context) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String choose = "为了更好地保障你的合法权益，进入下一步前，请阅读并同意";
        int lenStart = 0;
        int len = choose.length();

        spannableStringBuilder.append(choose);

        String userProtocol = "《用户协议》";
        lenStart = len;
        len += userProtocol.length();

        spannableStringBuilder.append(userProtocol);

        ClickSpan clickSpan1 = new ClickSpan() {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                ActivityUtils.startWebViewActivity(context, "虫虫用户服务协议", HttpConstants.USER_PROTOCOL);
            }
        };
        spannableStringBuilder.setSpan(clickSpan1, lenStart, len, 33);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lion_common_basic_red)), lenStart, len, 33);

        String and = "及";
        lenStart = len;
        len += and.length();
        spannableStringBuilder.append(and);


        String privatePrivacy = "《隐私政策》";
        lenStart = len;
        len += privatePrivacy.length();
        spannableStringBuilder.append(privatePrivacy);


        ClickSpan clickSpan2 = new ClickSpan() {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                ActivityUtils.startWebViewActivity(context, "隐私政策", HttpConstants.USER_PRIVACY_URL);
            }
        };
        spannableStringBuilder.setSpan(clickSpan2, lenStart, len, 33);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lion_common_basic_red)), lenStart, len, 33);

        return spannableStringBuilder;
    }


    /**
     * 验证手机号
     */
    public static boolean matchingMobile(TextView accountEt) {
        // The result stays false on every failure path. Unlike matchingMobil, empty input gets its
        // own toast, and the pattern only requires a 1 followed by ten digits, so "12812345678"
        // passes here.
        boolean result = false;
        String mobile = accountEt.getText().toString();
        if(TextUtils.isEmpty(mobile))
        {
            accountEt.setTextColor(0xffff0000);
            ToastUtils.showShortToast(accountEt.getContext(), "请输入手机号~");
        }else
        {
            // matches() applies the pattern to the whole string, so no anchors are needed; an
            // 11-digit value with surrounding spaces still fails.
            String regStr = "1[0-9]{10}";
            Pattern p = Pattern.compile(regStr);
            Matcher m = p.matcher(mobile);
            boolean isMobile = m.matches();
            if (!isMobile) {
                accountEt.setTextColor(0xffff0000);
                ToastUtils.showShortToast(accountEt.getContext(), "电话号码输入有误~");
            } else{
                result = true;
            }
        }
        return result;

    }

    /**
     * 判断Activity是否正在结束
     *
     * @return true:正在结束
     */
    public static boolean isActivityFinish(Context mActivity) {
        // Any Context that is not an Activity, such as an application context, is treated as not
        // finishing.
        if (mActivity instanceof Activity) {
            return ((Activity) mActivity).isFinishing();
        } else {
            return false;
        }
    }
}
