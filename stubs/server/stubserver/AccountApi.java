// Part of the stand-in for the app's backend: log-in, registration, SMS codes and password change.
package stubserver;


import java.util.*;

import static stubserver.StubServer.*;

final class AccountApi {
    static final long TOKEN_MS = 7L * 24 * 3600 * 1000, CODE_MS = 5 * 60 * 1000, VERIFIED_MS = 10 * 60 * 1000;
    static final Random RND = new Random();

    static void register() {
        on("login/login", false, AccountApi::login);
        on("login/register4App", false, AccountApi::registerUser);
        on("community/checkMobile", false, c -> { known(c); return m(); });
        on("community/sendVerifyCode", false, AccountApi::sendCode);
        on("community/checkVerifyCode", false, c -> { useCode(c); c.s.verified.put(c.str("mobile"), System.currentTimeMillis()); return m(); });
        on("login/dynamicLogin", false, c -> { useCode(c); return issue(c, known(c)); });
        on("login/changePassword", false, AccountApi::changePassword);
    }

    static User known(Ctx c) {
        User u = c.s.byMobile(c.str("mobile"));
        if (u == null) throw new Fail(310, "手机号不存在");
        return u;
    }

    static Object login(Ctx c) {
        User u = known(c);
        if (u.password == null || u.password.isEmpty()) throw new Fail(300, "该账号未设置密码，请使用验证码登录");
        if (!u.password.equals(c.str("password"))) throw new Fail(300, "密码错误");
        return issue(c, u);
    }

    static Object issue(Ctx c, User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        c.s.tokens.put(token, new long[]{u.id, System.currentTimeMillis() + TOKEN_MS});
        c.u = u;
        Map<String, Object> r = MineApi.info(c);
        r.put("token", token);
        r.put("expire", TOKEN_MS);
        r.put("firstLogin", u.loggedIn ? 1 : 0);
        u.loggedIn = true;
        return r;
    }

    static Object registerUser(Ctx c) {
        String mobile = c.str("mobile");
        if (!mobile.matches("1\\d{10}")) throw new Fail(300, "手机号格式不正确");
        if (c.s.byMobile(mobile) != null) throw new Fail(300, "该手机号已注册");
        User u = new User();
        u.id = c.s.next();
        u.mobile = mobile;
        u.nickname = c.str("nickname").isEmpty() ? "用户" + mobile.substring(7) : c.str("nickname");
        u.address = c.str("address");
        u.password = String.format("%06d", RND.nextInt(1000000));
        LAST_CODES.put(mobile, u.password);
        System.out.println("SMS to " + mobile + ": initial password " + u.password);
        c.s.users.add(u);
        return new Reply(0, "注册成功", m());
    }

    static Object sendCode(Ctx c) {
        String mobile = c.str("mobile");
        if (mobile.isEmpty()) throw new Fail(300, "手机号不能为空");
        String code = String.format("%06d", RND.nextInt(1000000));
        c.s.codes.put(mobile, code);
        c.s.codeTime.put(mobile, System.currentTimeMillis());
        LAST_CODES.put(mobile, code);
        System.out.println("SMS code for " + mobile + " is " + code);
        return new Reply(0, "验证码已发送", m());
    }

    static void useCode(Ctx c) {
        String mobile = c.str("mobile"), code = c.s.codes.get(mobile);
        Long t = c.s.codeTime.get(mobile);
        if (code == null || t == null || System.currentTimeMillis() - t > CODE_MS) throw new Fail(300, "验证码已失效，请重新获取");
        if (!code.equals(c.str("verifyCode"))) throw new Fail(300, "验证码错误");
        c.s.codes.remove(mobile);
    }

    static Object changePassword(Ctx c) {
        User u = known(c);
        Long t = c.s.verified.get(u.mobile);
        if (t == null || System.currentTimeMillis() - t > VERIFIED_MS) throw new Fail(300, "请先完成短信验证");
        String p = c.str("password");
        if (p.length() < 6 || p.length() > 32) throw new Fail(300, "密码长度应为6到32位");
        u.password = p;
        c.s.verified.remove(u.mobile);
        return new Reply(0, "修改成功", m());
    }
}
