// Part of the stand-in for the app's backend: profile, settings, help, feedback and the followed/viewed project lists.
package stubserver;

import com.google.gson.JsonElement;

import java.util.*;

import static stubserver.StubServer.*;

final class MineApi {
    static void register() {
        on("user/getMyInfo4APP", true, MineApi::info);
        on("user/changeNickName", true, c -> { c.u.nickname = need(c, "nickname", "昵称不能为空"); return m(); });
        on("user/changeAddress", true, c -> { c.u.address = c.s.districts.getOrDefault(c.str("code"), "").replace("-", "") + need(c, "address", "详细地址不能为空"); return m(); });
        on("user/changeEmail", true, MineApi::email);
        on("user/changeHeadPic", true, c -> { String n = image(c, "avatar"); c.u.headPic = n; return m("url", url(c, n)); });
        on("login/JimChangeAvatar", true, c -> m());
        on("user/changeInvoice", true, MineApi::invoice);
        on("community/uploadFeedbackImage", true, c -> m("url", url(c, image(c, "feedback"))));
        on("feedback/newFeedback", true, MineApi::feedback);
        on("feedback/getCommonProblems", true, MineApi::faq);
        on("project/getAttentionProject", true, c -> projects(c, c.s.follows));
        on("project/getViewProject", true, c -> projects(c, c.s.views));
    }

    static String need(Ctx c, String k, String msg) {
        String v = c.str(k).trim();
        if (v.isEmpty()) throw new Fail(300, msg);
        return v;
    }

    static Map<String, Object> info(Ctx c) {
        User u = c.u;
        int locks = 0, appts = 0, follows = 0, views = 0;
        for (Lock l : c.s.locks) if (l.userId == u.id) locks++;
        for (Appt a : c.s.appts) if (a.userId == u.id) appts++;
        for (Rec r : c.s.follows) if (r.userId == u.id) follows++;
        for (Rec r : c.s.views) if (r.userId == u.id) views++;
        return m("mobile", u.mobile, "nickname", u.nickname, "headPic", url(c, u.headPic), "email", u.email, "address", u.address,
                "appointmentLockCount", locks + appts, "attentionCount", follows, "viewCount", views);
    }

    static Object email(Ctx c) {
        String e = c.str("email").trim();
        if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(300, "邮箱格式不正确");
        c.u.email = e;
        return m();
    }

    static String image(Ctx c, String kind) {
        byte[] data = c.parts.get("image");
        if (data == null || data.length == 0) throw new Fail(300, "请选择图片");
        String ext = c.str("imageName").toLowerCase().endsWith(".png") ? ".png" : ".jpg";
        String name = kind + "-" + c.u.id + "-" + c.s.next() + ext;
        c.s.files.put(name, data);
        return name;
    }

    static Object invoice(Ctx c) {
        int cls = c.num("invoiceClass", 1);
        if (cls == 0) {
            need(c, "companyName", "请填写单位名称");
            need(c, "taxpayerIdentifier", "请填写纳税人识别号");
        }
        c.u.invoice = c.b.deepCopy();
        return new Reply(0, "保存成功", m());
    }

    static Object feedback(Ctx c) {
        need(c, "problem", "请填写问题描述");
        c.s.feedback.add(c.b.deepCopy());
        return new Reply(0, "反馈成功", m());
    }

    static Object faq(Ctx c) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonElement e : c.s.faq) l.add(e);
        Map<String, Object> pg = page(c, l, e -> e);
        return m("records", pg.get("list"), "pages", pg.get("totalPage"));
    }

    static Object projects(Ctx c, List<Rec> recs) {
        List<Project> l = new ArrayList<>();
        for (Rec r : rev(recs)) if (r.userId == c.u.id) l.add(c.s.project(r.projectId));
        return page(c, l, p -> card(c, p));
    }
}
