/*
 * Handles password recovery by phone: the user asks for a verification code, then types the code
 * and a new password. getValidaterMessage asks NetInfo to send a code and keeps the parsed
 * ValidaterMessage and the phone number it went to. getReceivePd checks the typed values against
 * those and calls getReceive, whose reply reaches this activity's setMessage. A reply with code
 * "1" closes the screen; otherwise the server message is shown. timeCount is tied to the get-code
 * button and cancelled in onDestroy.
 */
package com.cyrirex.ctongapp.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;
import com.cyrirex.ctongapp.app.MyApplication;
import com.cyrirex.ctongapp.httpdata.NetInfo;
import com.cyrirex.ctongapp.httpinfo.ValidaterMessage;
import com.cyrirex.ctongapp.httpinfo.info.ReceivePdInfo;
import com.cyrirex.ctongapp.utils.ConstantPool;
import com.cyrirex.ctongapp.utils.EmailAndPhone;
import com.cyrirex.ctongapp.utils.ShowUtils;
import com.cyrirex.ctongapp.utils.TimeCount;

/**
 * 找回密码
 */
public class ReceiveActivity extends BaseActivity implements View.OnClickListener, NetInfo.CallBackInfo {
    private EditText myPhone;
    private EditText yzmEt;
    private EditText newPd;
    private Button getYZMBtn;
    private Button querenBtn;

    private String phoneNum;
    private String yzmmsg;
    private String newPassword;

    private TimeCount timeCount;  //验证码计时器
    /**
     * Stays null until a code reply parses; getReceivePd treats null as a wrong code.
     */
    ValidaterMessage message;
    /** 验证码发往的手机号 */
    private String yzmPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_pd);
        findViews();
        showHeads(false, "找回密码", "", this);
        MyApplication.getInstance().finishLoginList.add(this);
        // Built with the get-code button and a 1000 ms step; started on each valid code request.
        timeCount = new TimeCount(ConstantPool.CONUT_TIME_, 1000, getYZMBtn, this);
    }

    private void findViews() {
        myPhone = (EditText) findViewById(R.id.arp_phone);
        yzmEt = (EditText) findViewById(R.id.arp_yzm);
        newPd = (EditText) findViewById(R.id.arp_new_pd);
        getYZMBtn = (Button) findViewById(R.id.arp_get_yzm);
        querenBtn = (Button) findViewById(R.id.arp_queren);
        setListens();
    }


    private void setListens() {
        getYZMBtn.setOnClickListener(this);
        querenBtn.setOnClickListener(this);
    }

    @Override
    public void pubViewInit() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arp_get_yzm:
                phoneNum = myPhone.getText().toString();
                if (phoneNum == null || "".equals(phoneNum)) {
                    ShowUtils.toastShortShow(ReceiveActivity.this, "请输入您的手机号码");
                } else {
                    // The countdown starts and the code is requested only for a non-empty number
                    // that passes isMobileNO.
                    if (EmailAndPhone.isMobileNO(phoneNum)) {
                        // Starts before any reply arrives, whether or not the request later
                        // succeeds.
                        timeCount.start();
                        getValidaterMessage(phoneNum);

                    } else {
                        ShowUtils.toastShortShow(ReceiveActivity.this, "您的手机格式有误！请检查后重试");
                    }
                }
                break;
            case R.id.arp_queren:
                getReceivePd();
                break;
            default:
                break;
        }

    }

    /**
     * Checks run in order: phone non-empty, phone format, new password non-empty, then the code.
     * The code passes only if a reply was parsed with non-null data equal to the typed code and
     * the phone equals yzmPhone. For example, a code sent to number A is rejected after the field
     * is changed to B. All three code failures show the same toast.
     */
    void getReceivePd() {
        phoneNum = myPhone.getText().toString();
        // Overwrites the value stored from the code reply with the code the user typed.
        yzmmsg = yzmEt.getText().toString();
        newPassword = newPd.getText().toString();
        if (phoneNum == null || "".equals(phoneNum)) {
            ShowUtils.toastShortShow(ReceiveActivity.this, "请输入您的手机号码");
        } else {
            if (EmailAndPhone.isMobileNO(phoneNum)) {
                if (newPassword == null || "".equals(newPassword)) {
                    ShowUtils.toastShortShow(ReceiveActivity.this, "请输入您的新密码");

                } else {
                    if (message != null) {
                        if (message.getData() != null) {
                            if (message.getData().equals(yzmmsg) && phoneNum.equals(yzmPhone)) {
                                getReceive(phoneNum, newPassword);

                            } else {
                                ShowUtils.toastShortShow(ReceiveActivity.this, "验证码有误！请重新输入");

                            }
                        } else {
                            ShowUtils.toastShortShow(ReceiveActivity.this, "验证码有误！请重新输入");

                        }
                    } else {
                        ShowUtils.toastShortShow(ReceiveActivity.this, "验证码有误！请重新输入");

                    }
                }


            } else {
                ShowUtils.toastShortShow(ReceiveActivity.this, "您的手机格式有误！请检查后重试");
            }
        }

    }

    void getReceive(String phone, String passd) {
        NetInfo net = new NetInfo();
        // The reply is handled by this activity's own setMessage.
        net.GetLostPassword(ReceiveActivity.this, phoneNum, passd, "", this);

    }

    void getValidaterMessage(final String phone) {
        NetInfo info = new NetInfo();
        info.getValidaterMessage(ReceiveActivity.this, phone, new NetInfo.CallBackInfo() {

            @Override
            public void setMessage(String infor) {
                // A null reply is ignored, and a parse exception is swallowed, leaving the
                // previous message and yzmPhone in place.
                if (infor != null) {
                    try {
                        Gson gson = new Gson();
                        message = gson.fromJson(infor, ValidaterMessage.class);
                        // Records the target phone even when the reply code is not "1"; the check
                        // in getReceivePd uses message.getData() anyway.
                        yzmPhone = phone;
                        if (message != null && "1".equals(message.getCode())) {
                            yzmmsg = message.getData();

                        }
                    } catch (Exception e) {

                    }
                }


            }
        });
    }


    @Override
    public void setMessage(String infor) {
        if (infor != null) {
            Gson gson = new Gson();
            try {
                ReceivePdInfo receive = gson.fromJson(infor, ReceivePdInfo.class);
                // Only code "1" closes the screen; any other reply with a msg is shown as a toast,
                // and malformed JSON is ignored.
                if (receive != null && receive.getCode() != null && "1".equals(receive.getCode())) {
                    this.finish();

                } else if (receive != null && receive.getMsg() != null) {
                    ShowUtils.toastShortShow(ReceiveActivity.this, receive.getMsg());
                }
            } catch (JsonSyntaxException e) {

            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled and cleared when the screen is destroyed, after super.onDestroy().
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

}
