// Part of the stand-in for the app's backend: home tab (banners, recommended and new projects, new companies).
package stubserver;

import java.util.*;

import static stubserver.StubServer.*;

final class HomeApi {
    static void register() {
        on("community/getBanner", false, HomeApi::banners);
        on("project/getCommendProjects", true, HomeApi::commend);
        on("project/getNewProjects", true, c -> page(c, newest(c.s), p -> card(c, p)));
        on("enterprise/getNewEnterprise", true, HomeApi::companies);
    }

    static Object banners(Ctx c) {
        List<Banner> l = new ArrayList<>();
        for (Banner b : c.s.banners) if (b.type == c.num("type", 0)) l.add(b);
        return page(c, l, b -> m("title", b.title, "content", b.content, "imageUrl", url(c, b.imageUrl), "href", url(c, b.href)));
    }

    static Object commend(Ctx c) {
        List<Project> l = newest(c.s);
        Map<Long, Integer> score = new HashMap<>();
        for (Project p : l) {
            int s = 0;
            for (Long id : p.labels) if (c.u.subs.contains(id)) s += 1000;
            score.put(p.id, s + count(c.s.follows, p.id) * 2 + count(c.s.views, p.id));
        }
        l.sort((a, b) -> score.get(b.id) - score.get(a.id));
        return page(c, l, p -> card(c, p));
    }

    static Object companies(Ctx c) {
        List<Company> l = new ArrayList<>(c.s.companies);
        l.sort((a, b) -> a.createTime.equals(b.createTime) ? Long.compare(b.id, a.id) : b.createTime.compareTo(a.createTime));
        return page(c, l, e -> m("id", e.id, "projectId", e.projectId, "logo", url(c, e.logo), "enterpriseName", e.Name, "enterpriseType", e.enterpriseType,
                "scale", e.scale, "industryName", e.industryName, "hasDataFlag", e.hasDataFlag));
    }
}
