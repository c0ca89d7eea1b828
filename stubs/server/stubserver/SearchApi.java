// Part of the stand-in for the app's backend: company and project search, suggestions, industries and label subscriptions.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;

import static stubserver.StubServer.*;

/**
 * Registers search and label-subscription routes on the shared router, and each handler reads the
 * request through Ctx and filters the in-memory State. A keyword matches only when every word
 * appears in the text, ignoring case. Project searches start from the newest public projects and
 * apply the optional filters. They then sort by investment, by financed amount, or, unless sort is
 * 2, by twice the follow count plus the view count, and return one page. Subscribing by keywords
 * creates a label for any name not found and adds its id to the user's subscriptions.
 */
final class SearchApi {
    static void register() {
        on("search/getSearchEnterprise", true, SearchApi::companies);
        on("search/searchKeyword", true, SearchApi::suggest);
        on("search/searchProject", true, c -> search(c, newest(c.s)));
        on("search/getSearchResultByType", true, SearchApi::byType);
        on("community/getIndustry", false, c -> c.s.industries);
        on("subscribe/getSubscribeLable", true, c -> labels(c, true));
        on("subscribe/getUnsubscribeLable", true, c -> labels(c, false));
        on("subscribe/subscribeLableById", true, c -> { for (long id : ids(c)) if (label(c, id) != null) c.u.subs.add(id); return m(); });
        on("subscribe/unsubscribeLableById", true, c -> { c.u.subs.removeAll(ids(c)); return m(); });
        on("subscribe/subscribeLableByKeywords", true, SearchApi::subscribeWords);
    }

    static boolean all(List<String> words, String text) {
        for (String w : words) if (!text.toLowerCase().contains(w.toLowerCase())) return false;
        return true;
    }

    static Object companies(Ctx c) {
        List<Company> l = new ArrayList<>();
        for (Company e : c.s.companies) if (all(Arrays.asList(c.str("keyword").trim().split("\\s+")), e.Name)) l.add(e);
        Map<String, Object> pg = page(c, l, e -> m("id", e.id, "projectId", e.projectId, "Name", e.Name, "logo", url(c, e.logo), "enterpriseType", e.enterpriseType,
                "industryName", e.industryName, "scale", e.scale, "hasDataFlag", e.hasDataFlag, "KeyNo", e.KeyNo, "CreditCode", e.CreditCode, "No", e.No,
                "OperName", e.OperName, "StartDate", e.StartDate, "Status", e.Status));
        return m("companyInfo", pg.get("list"), "pageInfo", m("PageSize", pg.get("totalPage"), "TotalRecords", l.size(), "PageIndex", c.num("current", 1)));
    }

    static Object suggest(Ctx c) {
        List<String> w = c.list("keywords");
        List<Object> r = new ArrayList<>();
        if (w.isEmpty()) return r;
        for (Project p : newest(c.s)) if (all(w, p.projectName)) r.add(m("name", p.projectName, "type", 1, "id", p.id));
        for (Company e : c.s.companies) if (all(w, e.Name)) r.add(m("name", e.Name, "type", 2, "id", e.id));
        for (JsonElement t : c.s.industries) for (JsonElement x : t.getAsJsonObject().getAsJsonArray("children")) {
            JsonObject o = x.getAsJsonObject();
            if (all(w, o.get("name").getAsString())) r.add(m("name", o.get("name").getAsString(), "type", 3, "id", o.get("code").getAsLong()));
        }
        for (Label l : c.s.labels) if (all(w, l.name)) r.add(m("name", l.name, "type", 4, "id", l.id));
        return r.subList(0, Math.min(r.size(), Math.max(1, c.num("size", 10))));
    }

    static Object byType(Ctx c) {
        int type = c.num("type", 1);
        long id = c.lng("id");
        List<Project> l = new ArrayList<>();
        for (Project p : newest(c.s))
            if (type == 1 ? p.id == id : type == 2 ? p.enterpriseId == id : type == 3 ? p.industryCode.equals("" + id) : p.labels.contains(id)) l.add(p);
        return search(c, l);
    }

    static String labelNames(Ctx c, Project p) {
        StringBuilder sb = new StringBuilder();
        for (Long id : p.labels) { Label l = label(c, id); if (l != null) sb.append(l.name).append(' '); }
        return sb.toString();
    }

    static Object search(Ctx c, List<Project> base) {
        List<String> kw = c.list("keywords"), codes = c.list("industryPhyCodes");
        int dt = c.num("demandType", -1), sort = c.num("sort", -1);
        List<Project> l = new ArrayList<>();
        for (Project p : base) {
            String names = labelNames(c, p);
            if (!all(kw, p.projectName + " " + p.enterpriseName + " " + p.industryName + " " + names)) continue;
            if (!codes.isEmpty() && !codes.contains(p.industryCode)) continue;
            if (c.num("investment", -1) > 0 && p.investment < c.num("investment", -1)) continue;
            if (c.num("scale", -1) > 0 && p.scale < c.num("scale", -1)) continue;
            if (!c.str("labelName").isEmpty() && !(" " + names).contains(" " + c.str("labelName") + " ")) continue;
            if (!c.str("enterpriseType").isEmpty() && !p.enterpriseType.equals(c.str("enterpriseType"))) continue;
            if (!c.str("address").isEmpty() && !p.address.contains(c.str("address"))) continue;
            if (dt == 0 && p.landDemand <= 0 || dt == 1 && (p.factoryDemand <= 0 || p.factoryWay == 4) || dt == 2 && (p.factoryDemand <= 0 || p.factoryWay != 4)
                    || dt == 3 && p.deviceDemand <= 0 || dt == 4 && p.officeDemand <= 0) continue;
            l.add(p);
        }
        if (sort == 0) l.sort((a, b) -> Double.compare(b.investment, a.investment));
        else if (sort == 1) l.sort((a, b) -> Double.compare(b.financed, a.financed));
        else if (sort != 2) l.sort((a, b) -> (count(c.s.follows, b.id) * 2 + count(c.s.views, b.id)) - (count(c.s.follows, a.id) * 2 + count(c.s.views, a.id)));
        return page(c, l, p -> card(c, p));
    }

    static Label label(Ctx c, long id) {
        for (Label l : c.s.labels) if (l.id == id) return l;
        return null;
    }

    static List<Long> ids(Ctx c) {
        List<Long> r = new ArrayList<>();
        for (String s : c.list("ids")) try { r.add((long) Double.parseDouble(s)); } catch (NumberFormatException e) { throw new Fail(300, "标签编号有误"); }
        return r;
    }

    static Object labels(Ctx c, boolean mine) {
        List<Label> r = new ArrayList<>();
        if (mine) for (Long id : c.u.subs) { Label l = label(c, id); if (l != null) r.add(l); }
        else for (Label l : c.s.labels) if (!c.u.subs.contains(l.id)) r.add(l);
        return r;
    }

    static Object subscribeWords(Ctx c) {
        List<String> w = c.list("keywords");
        if (w.isEmpty()) throw new Fail(300, "请输入订阅关键词");
        for (String k : w) {
            Label found = null;
            for (Label l : c.s.labels) if (l.name.equals(k)) found = l;
            if (found == null) c.s.labels.add(found = new Label(c.s.next(), k));
            c.u.subs.add(found.id);
        }
        return new Reply(0, "订阅成功", m());
    }
}
