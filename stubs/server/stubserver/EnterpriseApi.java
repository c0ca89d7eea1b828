// Part of the stand-in for the app's backend: enterprise detail, enterprise files and applications, research reports.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.*;

import static stubserver.StubServer.*;

final class EnterpriseApi {
    static void register() {
        on("enterprise/getEnterpriseDetail", true, EnterpriseApi::detail);
        on("enterprise/getEnterpriseFile", true, EnterpriseApi::file);
        on("enterprise/verifyEnterpriseFile", true, EnterpriseApi::apply);
        on("enterprise/getEnterpriseFile2Email", true, EnterpriseApi::mail);
        on("enterprise/getEnterpriseReportList", true, EnterpriseApi::reportList);
        on("researchReport/getResearchIndustry", true, c -> c.s.researchIndustries);
        on("researchReport/getResearchReport", true, EnterpriseApi::reports);
    }

    static Object detail(Ctx c) {
        Company e = c.s.company(c.lng("enterpriseId"));
        if (e == null) throw new Fail(404, "企业不存在");
        String pn = "";
        for (Project p : c.s.projects) if (p.id == e.projectId) pn = p.projectName;
        List<Object> labels = new ArrayList<>();
        for (String l : e.labels) labels.add(m("labelName", l));
        return m("logo", url(c, e.logo), "enterpriseName", e.Name, "industryName", e.industryName, "enterpriseType", e.enterpriseType, "scale", e.scale,
                "introduction", e.introduction, "projectName", pn, "projectId", e.projectId, "address", e.address, "labelName", labels);
    }

    static String key(Ctx c, String name, int type) { return c.u.id + "|" + name + "|" + type; }

    static Object file(Ctx c) {
        String name = c.str("enterpriseName");
        int type = c.num("fileType", 3);
        if (name.isEmpty()) throw new Fail(300, "企业名称不能为空");
        String k = key(c, name, type);
        Integer st = c.s.fileApps.get(k);
        if (st == null) return new Reply(519, "尚未申请该文件", m());
        if (st == 0) { c.s.fileApps.put(k, 1); return new Reply(516, "文件申请审核中", m()); }
        c.s.fileApps.put(k, 2);
        Company e = c.s.companyByName(name);
        long id = e == null ? Math.abs((long) name.hashCode()) : e.id;
        String text = "Enterprise file type " + type + " for company no." + id + (e == null ? "" : " credit code " + e.CreditCode + " founded " + e.StartDate) + " made " + now();
        if (e != null && e.docType == type) return m("url", put(c, "ent-" + id + "-" + type + ".doc", ("{\\rtf1\\ansi " + text + "}").getBytes(StandardCharsets.US_ASCII)));
        return m("url", put(c, "ent-" + id + "-" + type + ".pdf", pdf(text)));
    }

    static Object apply(Ctx c) {
        String name = c.str("enterpriseName");
        int type = c.num("fileType", 3);
        if (name.isEmpty() || type < 3 || type > 5) throw new Fail(300, "申请参数有误");
        String k = key(c, name, type);
        if (Objects.equals(c.s.fileApps.get(k), 2)) return new Reply(0, "您已获得该文件", m());
        if (c.s.fileApps.containsKey(k)) return new Reply(0, "申请已提交，请耐心等待", m());
        c.s.fileApps.put(k, 0);
        return new Reply(0, "申请已提交", m());
    }

    static Object mail(Ctx c) {
        String email = c.str("email");
        int type = c.num("fileType", 0);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(300, "邮箱格式不正确");
        String what;
        if (type == 6 || type == 7) what = "project " + c.s.project(c.lng("projectId")).id;
        else if (type == 12) {
            what = null;
            for (Report r : c.s.reports) if (r.id == c.lng("reportId")) what = "report " + r.id;
            if (what == null) throw new Fail(404, "报告不存在");
        } else {
            Company e = c.s.company(c.lng("enterpriseId"));
            if (e == null) throw new Fail(404, "企业不存在");
            if (!Objects.equals(c.s.fileApps.get(key(c, e.Name, type)), 2)) throw new Fail(300, "您尚未获得该文件");
            what = "enterprise " + e.id;
        }
        System.out.println("Mail to " + email + " with " + what + " type " + type);
        return new Reply(0, "发送成功", m());
    }

    static Object reportList(Ctx c) {
        List<Object> l = new ArrayList<>();
        List<Company> all = new ArrayList<>(c.s.companies);
        all.sort((a, b) -> b.createTime.compareTo(a.createTime));
        for (Company e : all) {
            boolean applied = false;
            for (String k : c.s.fileApps.keySet()) applied |= k.startsWith(c.u.id + "|" + e.Name + "|");
            if (e.hasDataFlag != 1 && !applied) continue;
            l.add(m("id", e.id, "projectId", e.projectId, "enterpriseName", e.Name, "logo", url(c, e.logo), "enterpriseType", e.enterpriseType,
                    "industryName", e.industryName, "scale", e.scale));
        }
        return l;
    }

    static Object reports(Ctx c) {
        List<Report> l = new ArrayList<>();
        for (Report r : c.s.reports) if (r.type == c.num("type", 0)) l.add(r);
        l.sort((a, b) -> b.createTime.compareTo(a.createTime));
        return page(c, l, r -> m("id", r.id, "reportName", r.reportName, "createTime", r.createTime, "url", url(c, r.file)));
    }
}
