// Part of the stand-in for the app's backend: business chain (coins, ledger, exchanges, project upload and its review).
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.*;

import static stubserver.StubServer.*;

final class ChainApi {
    static final int REWARD = 10, PRICE = 10;
    static final String MARK = "驳回";
    static final List<String> TEXT = Arrays.asList("enterpriseName", "supplement", "districtCode", "userName", "contactName", "contactMobile", "shieldAreaCode",
            "creditCode", "keyNo", "no", "frName", "startDate", "userMobile");

    static void register() {
        on("projectUpload/projectUpload", true, ChainApi::upload);
        on("projectUpload/getProjectUploadInfo", true, ChainApi::uploadInfo);
        on("projectUpload/changeProjecUploadInfo", true, ChainApi::change);
        on("business/getBusinessRecordUpload", true, ChainApi::uploads);
        on("business/getBusinessRecordExchange", true, ChainApi::exchanged);
        on("business/getBusinessRecordList", true, ChainApi::bills);
        on("business/getBusinessIndex", true, ChainApi::index);
    }

    static Object upload(Ctx c) {
        if (c.str("enterpriseName").trim().isEmpty()) throw new Fail(300, "请填写企业名称");
        if (c.dbl("investment") <= 0) throw new Fail(300, "请填写投资规模");
        Project p = new Project();
        p.id = c.s.next();
        p.ownerId = c.u.id;
        p.status = 1;
        p.needAmount = PRICE;
        p.createTime = now();
        p.upload = c.b.deepCopy();
        apply(c.s, p);
        c.s.projects.add(p);
        return new Reply(0, "成功提交，请等待审核", null);
    }

    static void apply(State s, Project p) {
        Ctx x = new Ctx();
        x.b = p.upload;
        p.enterpriseName = x.str("enterpriseName").trim();
        p.projectName = p.enterpriseName.isEmpty() ? "#" : p.enterpriseName + "招商项目";
        p.projectType = x.num("projectType", 2);
        p.investment = x.dbl("investment");
        p.financed = x.dbl("financed");
        p.isfinanced = p.financed > 0 ? 0 : 1;
        p.financedWay = x.num("financedWay", 0);
        p.equityRatio = x.num("equityRatio", 0);
        p.landDemand = x.dbl("landDemand");
        p.factoryWay = x.num("factoryWay", 0);
        p.factoryDemand = x.num("factoryDemand", 0);
        p.deviceDemand = x.num("deviceDemand", 0);
        p.officeDemand = x.num("officeDemand", 0);
        p.supplement = p.introduction = x.str("supplement");
        p.address = s.districts.getOrDefault(x.str("districtCode"), x.str("districtCode"));
        boolean own = x.num("contact", 0) == 1;
        p.contactName = x.str(own ? "contactName" : "userName");
        p.contactMobile = x.str(own ? "contactMobile" : "userMobile");
        Company e = s.companyByName(p.enterpriseName);
        p.enterpriseId = e == null ? 0 : e.id;
        p.logo = e == null ? "" : e.logo;
        p.enterpriseType = e == null ? "" : e.enterpriseType;
        p.industryName = e == null ? "" : e.industryName;
        p.scale = e == null ? 0 : e.scale;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar cal = Calendar.getInstance();
            cal.setTime(f.parse(p.createTime));
            cal.add(Calendar.MONTH, x.num("validity", 6));
            p.validityTime = f.format(cal.getTime());
        } catch (Exception ex) { p.validityTime = ""; }
    }

    static Project owned(Ctx c) {
        Project p = c.s.project(c.lng("projectId"));
        if (p.ownerId != c.u.id || p.upload == null) throw new Fail(403, "无权操作该项目");
        return p;
    }

    static Object uploadInfo(Ctx c) {
        Project p = owned(c);
        JsonObject o = p.upload.deepCopy();
        if (!o.has("validity")) o.addProperty("validity", 6);
        o.addProperty("address", p.address);
        String sh = o.has("shieldAreaCode") && !o.get("shieldAreaCode").isJsonNull() ? o.get("shieldAreaCode").getAsString() : "";
        o.addProperty("shieldAreaAddress", c.s.districts.getOrDefault(sh, sh));
        for (String k : p.rejected) { if (TEXT.contains(k)) o.addProperty(k, "-128"); else o.addProperty(k, -128); }
        return o;
    }

    static Object change(Ctx c) {
        Project p = owned(c);
        if (p.status != 2 && p.status != 1) throw new Fail(300, "该项目当前不可修改");
        for (String k : c.b.keySet()) if (!k.equals("projectId") && !k.equals("token")) p.upload.add(k, c.b.get(k));
        p.rejected.clear();
        p.status = 1;
        p.seen = false;
        apply(c.s, p);
        return new Reply(0, "修改成功，请等待审核", null);
    }

    static void review(Ctx c, boolean shows) {
        String now = now();
        for (Project p : c.s.projects) {
            if (p.ownerId != c.u.id) continue;
            if (p.status == 3 && !p.validityTime.isEmpty() && p.validityTime.compareTo(now) < 0) p.status = 6;
            if (p.status != 1 || p.upload == null || !shows) continue;
            if (!p.seen) { p.seen = true; continue; }
            for (String k : Arrays.asList("enterpriseName", "supplement", "userName", "contactName"))
                if (p.upload.has(k) && !p.upload.get(k).isJsonNull() && p.upload.get(k).getAsString().contains(MARK)) p.rejected.add(k);
            p.verifyTime = now;
            if (!p.rejected.isEmpty()) { p.status = 2; continue; }
            p.status = 3;
            c.u.coins += REWARD;
            Bill b = new Bill();
            b.userId = c.u.id;
            b.type = 0;
            b.amount = REWARD;
            b.projectName = p.projectName;
            b.createTime = now;
            c.s.bills.add(b);
        }
    }

    static Object uploads(Ctx c) {
        int st = c.num("status", -1);
        review(c, st == -1 || st == 1);
        List<Project> l = new ArrayList<>();
        for (Project p : rev(c.s.projects)) if (p.ownerId == c.u.id && (st == -1 || p.status == st)) l.add(p);
        return page(c, l, p -> {
            int n = 0;
            for (Comment x : c.s.comments) if (x.projectId == p.id) n++;
            return m("id", p.id, "projectName", p.projectName, "createTime", p.createTime, "verifyTime", p.verifyTime, "status", p.status, "validityTime", p.validityTime,
                    "projectCommentCount", n, "projectAttentionCount", count(c.s.follows, p.id), "projectViewCount", count(c.s.views, p.id));
        });
    }

    static Object exchanged(Ctx c) {
        List<Project> l = new ArrayList<>();
        for (Rec r : rev(c.s.exchanges)) if (r.userId == c.u.id) l.add(c.s.project(r.projectId));
        return page(c, l, p -> card(c, p));
    }

    static Object bills(Ctx c) {
        int type = c.num("type", 0);
        List<Bill> l = new ArrayList<>();
        for (Bill b : rev(c.s.bills)) if (b.userId == c.u.id && (type == 0 || type == 1 && b.type == 0 || type == 2 && b.type != 0)) l.add(b);
        return page(c, l, b -> m("type", b.type, "projectName", b.projectName, "createTime", b.createTime, "amount", b.amount));
    }

    static Object index(Ctx c) {
        int ex = 0, up = 0;
        for (Rec r : c.s.exchanges) if (r.userId == c.u.id) ex++;
        for (Project p : c.s.projects) if (p.ownerId == c.u.id) up++;
        return m("businessAmount", m("exchangeCount", ex, "uploadCount", up, "businessAmount", c.u.coins), "businessProjects", page(c, newest(c.s), p -> card(c, p)));
    }
}
