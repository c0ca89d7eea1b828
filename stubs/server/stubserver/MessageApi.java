// Part of the stand-in for the app's backend: notices, the user's appointment list and lock list (with the staff decisions), comments on the user's projects.
package stubserver;

import java.util.*;

import static stubserver.StubServer.*;

final class MessageApi {
    static final int MAX_VISITORS = 10;

    static void register() {
        on("messages/getNoticeByType", true, MessageApi::notices);
        on("appointment/getAppointmentList", true, MessageApi::appointments);
        on("project/getProjectLockList", true, MessageApi::locks);
        on("project/getMyProjectComment", true, MessageApi::comments);
    }

    static Object comments(Ctx c) {
        List<Comment> l = new ArrayList<>();
        for (Comment x : rev(c.s.comments)) if (x.userId != c.u.id && c.s.project(x.projectId).ownerId == c.u.id) l.add(x);
        return page(c, l, x -> ProjectApi.comment(c, x));
    }

    static Object notices(Ctx c) {
        List<Notice> l = new ArrayList<>();
        for (Notice n : c.s.notices) if (n.type == c.num("type", 0)) l.add(n);
        l.sort((a, b) -> b.createTime.compareTo(a.createTime));
        return page(c, l, n -> m("createTime", n.createTime, "title", n.title, "head", n.head, "content", n.content, "inscribe", n.inscribe));
    }

    static boolean past(String dates) {
        try {
            String[] d = dates.substring(dates.lastIndexOf('-') + 1).trim().split("\\.");
            Calendar end = Calendar.getInstance();
            end.set(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]), 23, 59, 59);
            return end.before(Calendar.getInstance());
        } catch (Exception e) { return false; }
    }

    static Object appointments(Ctx c) {
        List<Appt> l = new ArrayList<>();
        for (Appt a : rev(c.s.appts)) {
            if (a.userId != c.u.id) continue;
            if (a.status == 0 && past(a.dates)) a.status = 3;
            else if (a.status == 0 && !a.seen) a.seen = true;
            else if (a.status == 0) {
                a.status = a.headCount <= MAX_VISITORS ? 1 : 2;
                if (a.status == 2) a.message = "来访人数超过" + MAX_VISITORS + "人，请调整后重新预约";
            }
            l.add(a);
        }
        return page(c, l, a -> m("status", a.status, "message", a.message, "projectName", c.s.project(a.projectId).projectName,
                "appointmentDates", a.dates, "appointmentTimes", a.times, "headCount", a.headCount));
    }

    static Object locks(Ctx c) {
        List<Lock> l = new ArrayList<>();
        for (Lock k : rev(c.s.locks)) {
            if (k.userId != c.u.id) continue;
            if (k.status == 0 && !k.seen) k.seen = true;
            else if (k.status == 0) {
                k.status = 1;
                k.time = now();
                Project p = c.s.project(k.projectId);
                if (p.status == 4) p.status = 5;
            }
            l.add(k);
        }
        return page(c, l, k -> m("status", k.status, "message", "", "projectName", c.s.project(k.projectId).projectName, "updateTime", k.time));
    }
}
