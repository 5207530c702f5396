/*
 * Stand-in for the app maker's server (which can't be had), working on in-memory data: accounts
 * (login and tokens, passwords and SMS codes, gesture password, profile, avatar upload, feedback)
 * and the merchant's store list.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class AccountCalls {

    private final MerchantServer s;

    private AccountCalls(MerchantServer s) {
        this.s = s;
    }

    static void register(MerchantServer s) {
        AccountCalls calls = new AccountCalls(s);
        s.openRoute("account/login", calls::login);
        s.openRoute("account/check_bind_phone", c -> {
            if (calls.boundPhone(c).isEmpty()) {
                throw new MerchantServer.Refusal("200006", "该账号未绑定手机号，请联系管理员");
            }
            return null;
        });
        s.openRoute("account/forget_sms_code", c -> {
            calls.checkPhone(calls.boundPhone(c), c.need("phone", "请输入手机号"));
            calls.sendCode("forget", c.get("phone"));
            c.msg = "验证码已发送";
            return null;
        });
        s.openRoute("account/forget_password", c -> {
            JSONObject account = calls.accountOf(c);
            calls.checkPhone(calls.boundPhone(c), c.need("phone", "请输入手机号"));
            String password = calls.newPassword(c);
            calls.checkCode("forget", c.get("phone"), c.get("code"));
            account.put("password", password);
            c.msg = "密码设置成功";
            return null;
        });
        s.route("account/sms_code", calls::smsCode);
        s.route("account/modify_password", c -> {
            calls.checkPhone(c.account.getString("phone"), c.need("phone", "请输入手机号"));
            String password = calls.newPassword(c);
            calls.checkCode("1", c.get("phone"), c.get("code"));
            c.account.put("password", password);
            c.msg = "修改成功";
            return null;
        });
        s.route("account/bind_phone", c -> {
            calls.checkCode("2", c.need("phone", "请输入手机号"), c.get("code"));
            c.account.put("phone", c.get("phone"));
            c.msg = "绑定成功";
            return null;
        });
        s.route("account/verify_password", c -> {
            if (!c.account.getString("password").equals(c.get("password"))) {
                throw new MerchantServer.Refusal("200015", "登录密码错误");
            }
            return null;
        });
        s.route("account/check_gesture", c -> {
            String saved = c.account.getString("gesture_password");
            if (saved == null || saved.isEmpty()) {
                throw new MerchantServer.Refusal("200020", "未设置手势密码");
            }
            if (!saved.equals(c.get("gesture_password"))) {
                throw new MerchantServer.Refusal("200021", "手势密码错误");
            }
            return null;
        });
        s.route("account/save_gesture", c -> {
            c.account.put("gesture_password", c.need("gesture_password", "请绘制手势密码"));
            c.account.put("gesture_password_status", "1");
            c.msg = "手势密码设置成功";
            return null;
        });
        s.route("account/gesture_status", c -> {
            String status = c.get("gesture_password_status");
            if (!"1".equals(status) && !"-1".equals(status)) {
                throw new MerchantServer.Refusal("200022", "手势密码状态不正确");
            }
            c.account.put("gesture_password_status", status);
            return null;
        });
        s.route("account/info", c -> {
            JSONObject data = new JSONObject(true);
            data.put("userInfo", view(c.account));
            return data;
        });
        s.route("account/update_nickname", c -> {
            String nickname = c.need("nickname", "请输入昵称");
            if (nickname.length() > 20) {
                throw new MerchantServer.Refusal("200030", "昵称不能超过20个字");
            }
            c.account.put("nickname", nickname);
            c.msg = "修改成功";
            return null;
        });
        s.route("account/update_sex", c -> {
            String sex = c.get("sex");
            if (!"1".equals(sex) && !"2".equals(sex) && !"3".equals(sex)) {
                throw new MerchantServer.Refusal("200031", "请选择性别");
            }
            c.account.put("sex", sex);
            c.msg = "修改成功";
            return null;
        });
        s.route("account/upload_header_img", c -> {
            byte[] image = c.uploads.get("file");
            if (image == null || image.length == 0) {
                throw new MerchantServer.Refusal("200032", "请选择头像图片");
            }
            String name = "avatar-" + c.account.getString("id") + "-" + UUID.randomUUID().toString().substring(0, 8) + ".jpg";
            s.files.put(name, image);
            c.account.put("header_img", s.baseUrl() + "files/" + name);
            JSONObject data = new JSONObject(true);
            data.put("header_img", c.account.getString("header_img"));
            c.msg = "上传成功";
            return data;
        });
        s.route("account/feedback", c -> {
            String content = c.need("content", "请输入反馈内容");
            if (content.length() > 200) {
                throw new MerchantServer.Refusal("200040", "反馈内容不能超过200字");
            }
            JSONObject feedback = new JSONObject(true);
            feedback.put("account_id", c.account.getString("id"));
            feedback.put("content", content);
            feedback.put("create_time", MerchantServer.now());
            s.table("feedback").add(feedback);
            c.msg = "反馈成功";
            return null;
        });
        s.route("shop/list", c -> {
            JSONObject merchant = c.merchant();
            JSONObject data = new JSONObject(true);
            data.put("sellerInfo", MerchantServer.pick(merchant, "account", "logo_img"));
            List<JSONObject> shops = new ArrayList<>();
            for (JSONObject store : c.stores()) {
                shops.add(MerchantServer.pick(store, "id", "shop_id_str", "shop_name", "type", "city", "logo_pic",
                        "banner_pic", "withdraw_status"));
            }
            data.put("shopList", shops);
            return data;
        });
    }

    /** The account as the app keeps it (login's data.user, info's data.userInfo). */
    static JSONObject view(JSONObject account) {
        return MerchantServer.pick(account, "id", "seller_account", "nickname", "header_img", "phone", "sex", "type",
                "pay_type", "version", "gesture_password_status");
    }

    private Object login(MerchantServer.Call c) {
        JSONObject merchant = s.find("merchants", "merchant_no", c.need("merchant", "请输入商户号"));
        if (merchant == null) {
            throw new MerchantServer.Refusal("200001", "商户号不存在");
        }
        JSONObject account = account(merchant, c.need("account", "请输入账号"));
        if (account == null || !account.getString("password").equals(c.get("password"))) {
            throw new MerchantServer.Refusal("200002", "账号或密码错误");
        }
        JSONObject data = new JSONObject(true);
        data.put("token", s.signIn(account));
        data.put("user", view(account));
        c.msg = "登录成功";
        return data;
    }

    private JSONObject account(JSONObject merchant, String name) {
        for (JSONObject account : s.rows("accounts")) {
            if (merchant.getString("id").equals(account.getString("merchant_id"))
                    && name.equals(account.getString("seller_account"))) {
                return account;
            }
        }
        return null;
    }

    /** The account named by merchant no. + account (the calls made before login). */
    private JSONObject accountOf(MerchantServer.Call c) {
        JSONObject merchant = s.find("merchants", "merchant_no", c.need("merchant", "请输入商户号"));
        JSONObject account = merchant == null ? null : account(merchant, c.need("account", "请输入账号"));
        if (account == null) {
            throw new MerchantServer.Refusal("200003", "账号不存在");
        }
        return account;
    }

    private String boundPhone(MerchantServer.Call c) {
        String phone = accountOf(c).getString("phone");
        return phone == null ? "" : phone;
    }

    private void checkPhone(String bound, String phone) {
        if (bound.isEmpty()) {
            throw new MerchantServer.Refusal("200006", "该账号未绑定手机号，请联系管理员");
        }
        if (!bound.equals(phone)) {
            throw new MerchantServer.Refusal("200004", "手机号与账号绑定的手机号不一致");
        }
    }

    private String newPassword(MerchantServer.Call c) {
        String password = c.need("password", "请输入新密码");
        if (password.length() < 6) {
            throw new MerchantServer.Refusal("200007", "密码长度不能少于6位");
        }
        return password;
    }

    private Object smsCode(MerchantServer.Call c) {
        String type = c.get("type");
        String phone = c.need("phone", "请输入手机号");
        if ("1".equals(type)) {
            checkPhone(c.account.getString("phone") == null ? "" : c.account.getString("phone"), phone);
        } else if ("2".equals(type)) {
            if (!phone.matches("1\\d{10}")) {
                throw new MerchantServer.Refusal("200008", "请输入正确的手机号");
            }
            if (phone.equals(c.account.getString("phone"))) {
                throw new MerchantServer.Refusal("200009", "该手机号已绑定当前账号");
            }
        } else {
            throw new MerchantServer.Refusal("200010", "验证码类型不正确");
        }
        sendCode(type, phone);
        c.msg = "验证码已发送";
        return null;
    }

    /** "Sends" an SMS code: the seed's code, kept until used (no SMS gateway here; it is logged). */
    private void sendCode(String purpose, String phone) {
        String code = s.db.getString("sms_code");
        sentCodes().put(purpose + ":" + phone, code);
        if (s.log) {
            System.out.println("SMS to " + phone + ": " + code);
        }
    }

    private void checkCode(String purpose, String phone, String code) {
        String sent = sentCodes().getString(purpose + ":" + phone);
        if (sent == null || !sent.equals(code)) {
            throw new MerchantServer.Refusal("200005", "验证码错误");
        }
        sentCodes().remove(purpose + ":" + phone);
    }

    private JSONObject sentCodes() {
        JSONObject codes = s.db.getJSONObject("sent_codes");
        if (codes == null) {
            s.db.put("sent_codes", codes = new JSONObject());
        }
        return codes;
    }
}
