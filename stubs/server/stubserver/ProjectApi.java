// Part of the stand-in for the app's backend: project detail cluster (detail, comments, follow, exchange, lock, files, appointment).
package stubserver;

import java.util.*;

import static stubserver.StubServer.*;

final class ProjectApi {
    static void register() {
        on("project/getProjectDetail4APP", true, ProjectApi::detail);
        on("project/addProjectComment", true, ProjectApi::addComment);
        on("project/getCommentDetail", true, ProjectApi::commentDetail);
        on("project/getProjectAttention", true, c -> page(c, rows(c.s.follows, c.s.project(c.lng("projectId")).id), r -> person(c, r.userId, r.time)));
        on("project/getProjectView", true, c -> page(c, rows(c.s.views, c.s.project(c.lng("projectId")).id), r -> person(c, r.userId, r.time)));
        on("project/updateProjectAttention", true, ProjectApi::follow);
        on("business/exchangeProject", true, ProjectApi::exchange);
        on("project/requestProjectLock", true, ProjectApi::lock);
        on("project/getProjectFile", true, ProjectApi::file);
        on("appointment/appointmentTime", true, ProjectApi::appoint);
    }

    static List<Rec> rows(List<Rec> all, long projectId) {
        List<Rec> l = new ArrayList<>();
        for (Rec r : rev(all)) if (r.projectId == projectId) l.add(r);
        return l;
    }

    static Object detail(Ctx c) {
        Project p = c.s.project(c.lng("projectId"));
        Rec v = find(c.s.views, c.u.id, p.id);
        if (v != null) c.s.views.remove(v);
        c.s.views.add(new Rec(c.u.id, p.id));
        List<Comment> roots = new ArrayList<>();
        int n = 0;
        for (Comment x : rev(c.s.comments)) if (x.projectId == p.id) { n++; if (x.level == 0) roots.add(x); }
        List<String> imgs = new ArrayList<>();
        for (String i : p.detailImages) imgs.add(url(c, i));
        return m("projectName", p.projectName, "investment", p.investment, "logo", url(c, p.logo), "enterpriseName", p.enterpriseName, "enterpriseType", p.enterpriseType,
                "industryName", p.industryName, "scale", p.scale, "introduction", p.introduction, "detailImages", imgs, "landDemand", (int) Math.round(p.landDemand),
                "factoryDemand", p.factoryDemand, "deviceDemand", p.deviceDemand, "officeDemand", p.officeDemand, "supplement", p.supplement, "financed", p.financed,
                "financedWay", p.financedWay, "equityRatio", p.equityRatio, "projectCommentCount", n, "projectAttentionCount", count(c.s.follows, p.id),
                "projectViewCount", count(c.s.views, p.id), "isfinanced", p.isfinanced, "projectType", p.projectType, "businessAmount", c.u.coins, "needAmount", p.needAmount,
                "contactMobile", p.contactMobile, "contactName", p.contactName, "enterpriseId", p.enterpriseId, "status", p.status, "isExchange", isExchange(c, p),
                "isAttention", find(c.s.follows, c.u.id, p.id) == null ? 0 : 1, "directionalIssuance", p.directionalIssuance, "comments", page(c, roots, x -> comment(c, x)));
    }

    static Comment byId(Ctx c, long id) {
        for (Comment x : c.s.comments) if (x.id == id) return x;
        throw new Fail(404, "评论不存在");
    }

    static List<Comment> replies(Ctx c, Comment root) {
        List<Comment> l = new ArrayList<>();
        for (Comment x : c.s.comments) if (x.rootId == root.id && x.id != root.id) l.add(x);
        return l;
    }

    static Map<String, Object> child(Ctx c, Comment x) {
        Map<String, Object> r = person(c, x.userId, x.createTime);
        User rc = c.s.user(x.receiverId);
        Project p = c.s.project(x.projectId);
        r.put("id", x.id);
        r.put("content", x.content);
        r.put("isUploadUser", p.ownerId == x.userId ? 1 : 0);
        r.put("receiverName", x.level == 2 && rc != null ? rc.nickname : "");
        return r;
    }

    static Map<String, Object> comment(Ctx c, Comment x) {
        Map<String, Object> r = child(c, x);
        List<Object> kids = new ArrayList<>();
        for (Comment k : replies(c, x)) kids.add(child(c, k));
        Project p = c.s.project(x.projectId);
        r.put("childCommentCount", kids.size());
        r.put("childComment", kids);
        r.put("projectId", p.id);
        r.put("projectName", p.projectName);
        r.put("investment", p.investment);
        r.put("enterpriseName", p.enterpriseName);
        return r;
    }

    static Object addComment(Ctx c) {
        String text = c.str("content").trim();
        if (text.isEmpty()) throw new Fail(300, "评论内容不能为空");
        Comment x = new Comment();
        x.id = c.s.next();
        x.userId = c.u.id;
        x.content = text;
        x.createTime = now();
        x.level = Math.max(0, Math.min(2, c.num("level", 0)));
        if (x.level == 0) {
            x.projectId = c.s.project(c.lng("projectId")).id;
            x.rootId = x.id;
        } else {
            Comment parent = byId(c, c.lng("parentId"));
            x.parentId = parent.id;
            x.projectId = parent.projectId;
            x.rootId = parent.rootId;
            if (x.level == 2) x.receiverId = parent.userId;
        }
        c.s.comments.add(x);
        return new Reply(0, "评论成功", m());
    }

    static Object commentDetail(Ctx c) {
        Comment root = byId(c, c.lng("id"));
        root = byId(c, root.rootId);
        Map<String, Object> r = child(c, root);
        r.put("childComment", page(c, replies(c, root), k -> child(c, k)));
        return r;
    }

    static Object follow(Ctx c) {
        Project p = c.s.project(c.lng("projectId"));
        Rec f = find(c.s.follows, c.u.id, p.id);
        if (c.num("status", 1) == 1) { if (f == null) c.s.follows.add(new Rec(c.u.id, p.id)); }
        else if (f != null) c.s.follows.remove(f);
        return m();
    }

    static Object exchange(Ctx c) {
        Project p = c.s.project(c.lng("projectId"));
        if (!isPublic(p)) throw new Fail(300, "该项目暂不可兑换");
        if (find(c.s.exchanges, c.u.id, p.id) != null) throw new Fail(300, "您已兑换过该项目");
        if (isExchange(c, p) == 1) throw new Fail(300, "该项目无需兑换");
        if (c.u.coins < p.needAmount) throw new Fail(300, "招商币余额不足");
        c.u.coins -= p.needAmount;
        c.s.exchanges.add(new Rec(c.u.id, p.id));
        Bill b = new Bill();
        b.userId = c.u.id;
        b.type = 1;
        b.amount = p.needAmount;
        b.projectName = p.projectName;
        b.createTime = now();
        c.s.bills.add(b);
        return new Reply(0, "兑换成功", m());
    }

    static Object lock(Ctx c) {
        Project p = c.s.project(c.lng("projectId"));
        if (p.status != 3) throw new Fail(300, "该项目当前不可锁定");
        Lock l = new Lock();
        l.userId = c.u.id;
        l.projectId = p.id;
        l.time = now();
        c.s.locks.add(l);
        p.status = 4;
        return new Reply(0, "请求锁定已提交", m());
    }

    static Object file(Ctx c) {
        Project p = null;
        for (Project x : c.s.projects) if (x.id == c.lng("projectId")) p = x;
        if (p == null) return m("url", "");
        boolean plan = c.num("type", 1) == 1;
        String name = (plan ? "plan-" : "overview-") + p.id + ".pdf";
        String text = (plan ? "Business plan" : "Project overview") + " no." + p.id + " investment " + fmt(p.investment) + " land " + fmt(p.landDemand)
                + " factory " + p.factoryDemand + " device " + p.deviceDemand + " office " + p.officeDemand + " scale " + p.scale + " made " + now();
        return m("url", put(c, name, pdf(text)));
    }

    static Object appoint(Ctx c) {
        Project p = c.s.project(c.lng("projectId"));
        if (c.str("appointmentDates").isEmpty()) throw new Fail(300, "请选择预约日期");
        if (c.num("headCount", 0) < 1) throw new Fail(300, "请填写来访人数");
        if (c.str("contactName").isEmpty() || c.str("contactMobile").isEmpty()) throw new Fail(300, "请填写联系人信息");
        Appt a = new Appt();
        a.userId = c.u.id;
        a.projectId = p.id;
        a.dates = c.str("appointmentDates");
        a.times = c.has("appointmentTimes") ? c.str("appointmentTimes") : "9:00-18:00";
        a.headCount = c.num("headCount", 1);
        c.s.appts.add(a);
        return new Reply(0, "预约成功", m());
    }
}
