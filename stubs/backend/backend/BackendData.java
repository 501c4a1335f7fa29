// Stand-in backend data: the small data set the test server (BackendServer) starts from, and its mutable state.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class BackendData {
    static final String SITE = "https://www.portal.example/";
    static final SimpleDateFormat DATE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    static final class Category {
        final String id, name, slug;
        final List<Category> childs = new ArrayList<>();

        Category(String id, String name) {
            this.id = id;
            this.name = name;
            this.slug = slug(name);
        }
    }

    static final class Buzz {
        String id, heading, story, date;
    }

    static final class Article {
        int id;
        String heading, description, story, date, mainCat, tags, mediaId, videoUrl, url;
        boolean open;
        final List<String> categories = new ArrayList<>();
        final List<Buzz> buzz = new ArrayList<>();   // newest first
    }

    static final class Plan {
        final String id, name, duration, unit, group;
        final double base;

        Plan(String id, String name, String duration, String unit, String group, double base) {
            this.id = id;
            this.name = name;
            this.duration = duration;
            this.unit = unit;
            this.group = group;
            this.base = base;
        }

        /** The price with 18% tax, as numeric text with two decimals. */
        String total() {
            return money(base * 1.18);
        }
    }

    static final class Subscription {
        String planId, planName, subId, dateExpiry;
    }

    static final class User {
        String id, name, email, phone, password, otp;
        final List<Subscription> subscriptions = new ArrayList<>();
        final LinkedList<Integer> bookmarks = new LinkedList<>();   // newest saved first
    }

    static final class Session {
        String userId;
        long created;
    }

    static final class Order {
        String id, userId, planId;
        boolean paid;
    }

    final List<Category> topCategories = new ArrayList<>();
    final List<Category> leftCategories = new ArrayList<>();
    final List<Article> articles = new ArrayList<>();   // newest first
    final List<Plan> plans = new ArrayList<>();
    final Map<String, Integer> couponPercent = new LinkedHashMap<>();   // code -> percent off; 0 = expired
    final Map<String, String[]> config = new LinkedHashMap<>();   // key -> {value, message}
    final Map<String, User> users = new LinkedHashMap<>();   // by lower-case e-mail
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    int counter = 100;

    static String slug(String text) {
        return text.trim().toLowerCase(Locale.ENGLISH).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }

    static String money(double amount) {
        return String.format(Locale.ENGLISH, "%.2f", amount);
    }

    static synchronized String format(Date date) {
        return DATE.format(date);
    }

    // heading, main category, sub category or "", tags
    private static final String[][] ARTICLES = {
            {"Supreme Court Grants Bail To Journalist Held Under Sedition Charges", "2", "", "Bail,Freedom Of Speech"},
            {"Supreme Court Reserves Verdict On Electoral Bonds Challenge", "2", "", "Elections,Constitution"},
            {"Right To Privacy Extends To Health Records, Rules Supreme Court", "2", "", "Privacy,Article 21"},
            {"Delhi High Court Orders Removal Of Defamatory Posts From Social Media", "3", "31", "Defamation,Internet"},
            {"Law Firm Announces Expansion Of Arbitration Practice", "4", "", "Arbitration,Law Firms"},
            {"Why The Bail Jurisprudence Needs A Rethink", "5", "", "Bail,Opinion"},
            {"Explained: How To File A Consumer Complaint Online", "6", "", "Consumer Law"},
            {"UK Supreme Court Rules On Climate Disclosure Duties", "7", "", "Environment,International"},
            {"Supreme Court Issues Notice On Plea Against Internet Shutdowns", "2", "", "Freedom Of Speech,Internet"},
            {"Bombay High Court Quashes FIR Against Students Over Protest", "3", "32", "Freedom Of Speech,Criminal Law"},
            {"Arbitral Award Cannot Be Modified Under Section 34, Says Supreme Court", "2", "", "Arbitration"},
            {"Madras High Court Grants Anticipatory Bail To Former Minister", "3", "33", "Bail"},
            {"Two Leading Firms Merge To Form Full Service Practice", "4", "", "Law Firms"},
            {"Privacy In The Age Of Facial Recognition", "5", "", "Privacy,Opinion"},
            {"Supreme Court Directs States To Fill Vacancies In Consumer Commissions", "2", "", "Consumer Law"},
            {"Delhi High Court Restrains Use Of Trademark By Rival Brand", "3", "31", "Trademark,Intellectual Property"},
            {"International Court Hears Dispute Over Maritime Boundary", "7", "", "International"},
            {"Default Bail Is An Indefeasible Right, Reiterates Supreme Court", "2", "", "Bail,Criminal Law"},
            {"Explained: The Law On Anticipatory Bail", "6", "", "Bail,Criminal Law"},
            {"Bombay High Court Seeks Report On Illegal Hoardings In Mumbai", "3", "32", "Environment"},
            {"Supreme Court Upholds Reservation In Promotions For Backward Classes", "2", "", "Reservation,Constitution"},
            {"Law Firm Advises On Landmark Infrastructure Financing Deal", "4", "", "Law Firms,Banking"},
            {"The Case For A National Arbitration Council", "5", "", "Arbitration,Opinion"},
            {"Madras High Court Upholds Ban On Online Gambling Games", "3", "33", "Internet,Gaming"},
            {"Supreme Court Refuses To Interfere With Tribunal Order On Mining Lease", "2", "", "Environment"},
            {"European Court Upholds Data Protection Fine On Tech Firm", "7", "", "Privacy,International"},
            {"Delhi High Court Directs GST Refund With Interest To Exporter", "3", "31", "GST,Tax"},
            {"Supreme Court Sets Aside Death Sentence Citing Flawed Investigation", "2", "", "Criminal Law,Death Penalty"},
            {"Partners Move Laterally To Strengthen Tax Team", "4", "", "Law Firms,Tax"},
            {"Judicial Vacancies And The Cost Of Delay", "5", "", "Judiciary,Opinion"},
            {"Bombay High Court Allows Mother To Relocate Abroad With Child", "3", "32", "Family Law"},
            {"Maintenance To Wife Cannot Be Denied On Technical Grounds: Supreme Court", "2", "", "Family Law"},
            {"Explained: Rights Of Tenants Under Rent Control Laws", "6", "", "Property Law"},
            {"US Court Blocks State Law On Social Media Age Limits", "7", "", "Internet,International"},
            {"Supreme Court Asks Centre To Frame Guidelines On Custodial Deaths", "2", "", "Article 21,Police"},
            {"Singapore Court Enforces Foreign Arbitral Award", "7", "", "Arbitration,International"},
    };

    static BackendData initial() {
        BackendData d = new BackendData();
        Category top = new Category("1", "Top Stories");
        Category sc = new Category("2", "Supreme Court");
        Category hc = new Category("3", "High Courts");
        hc.childs.add(new Category("31", "Delhi High Court"));
        hc.childs.add(new Category("32", "Bombay High Court"));
        hc.childs.add(new Category("33", "Madras High Court"));
        Category firms = new Category("4", "Law Firms");
        Category columns = new Category("5", "Columns");
        Category know = new Category("6", "Know The Law");
        Category world = new Category("7", "International");
        d.topCategories.addAll(List.of(top, sc, hc, firms, columns));
        d.leftCategories.addAll(List.of(top, sc, hc, firms, columns, know, world));

        // 1001 is the newest (2024-06-30 18:00:00); each next one is two days and an hour older.
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.clear();
        cal.set(2024, Calendar.JUNE, 30, 18, 0, 0);
        for (int i = 0; i < ARTICLES.length; i++) {
            String[] row = ARTICLES[i];
            Article a = d.newArticle(1001 + i, row[0], row[1], row[3], format(cal.getTime()));
            if (!row[2].isEmpty()) {
                a.categories.add(row[2]);
            }
            if (i % 4 != 3) {
                a.categories.add(0, "1");
            }
            a.open = i % 3 != 1;   // 1002, 1005, 1008 ... are for subscribers
            if (i == 3) {
                a.videoUrl = "https://www.youtube.com/watch?v=ab12cd34ef5";
            }
            cal.add(Calendar.HOUR_OF_DAY, -49);
        }
        d.addBuzz(d.articles.get(0), 25);
        d.addBuzz(d.articles.get(2), 3);

        d.plans.add(new Plan("p1", "Monthly", "1", "MONTHS", "false", 199));
        d.plans.add(new Plan("p12", "Annual", "12", "MONTHS", "false", 1999));
        d.plans.add(new Plan("p24", "Two Years", "2", "YEARS", "false", 3499));
        d.plans.add(new Plan("g12", "Team Annual (5 users)", "12", "MONTHS", "true", 8999));
        d.couponPercent.put("LAW20", 20);
        d.couponPercent.put("OLD10", 0);

        d.config.put("min_app_version_android", new String[]{"70", "A newer version of the app is required."});
        d.config.put("min_app_version_ios", new String[]{"1", ""});
        d.config.put("allow_coupon_access_to_all", new String[]{"true", null});
        d.config.put("app_logo", new String[]{"media/logo", null});
        d.config.put("app_logo_dark", new String[]{"media/logo-dark", null});
        d.config.put("latest_app_version_android", new String[]{"73", null});
        d.config.put("app_change_log_android", new String[]{"Bug fixes and improvements.", null});

        d.addUser("reader@example.com", "reader123", "Asha Reader", "9800000001");
        User lapsed = d.addUser("lapsed@example.com", "lapsed123", "Vikram Lapsed", "9800000002");
        Subscription old = new Subscription();
        old.planId = "p1";
        old.planName = "Monthly";
        old.subId = "sub_1";
        old.dateExpiry = "2024-01-31 23:59:59";
        lapsed.subscriptions.add(old);
        return d;
    }

    Article newArticle(int id, String heading, String mainCat, String tags, String date) {
        Article a = new Article();
        a.id = id;
        a.heading = heading;
        a.mainCat = mainCat;
        a.categories.add(mainCat);
        a.tags = tags;
        a.date = date;
        a.open = true;
        a.mediaId = String.valueOf(5000 + id % 1000);
        a.url = SITE + mainCat + "/" + slug(heading) + "-" + id;
        a.description = heading + ". A short report on the matter and what it means.";
        a.story = "<p><b>" + heading + ".</b></p><p>The bench heard the parties at length before passing the order."
                + " Topics: " + tags.replace(",", ", ") + ".</p><p>Further hearing is expected later this year.</p>";
        articles.add(a);
        return a;
    }

    private void addBuzz(Article a, int count) {
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTime(parse(a.date));
        for (int n = 1; n <= count; n++) {
            Buzz b = new Buzz();
            b.id = a.id + "-" + n;
            b.heading = "Update " + n;
            b.story = "<p>Live update " + n + " on " + a.heading + ".</p>";
            cal.add(Calendar.MINUTE, 5);
            b.date = format(cal.getTime());
            a.buzz.add(0, b);
        }
    }

    User addUser(String email, String password, String name, String phone) {
        User u = new User();
        u.id = "u" + (++counter);
        u.email = email;
        u.password = password;
        u.name = name;
        u.phone = phone;
        users.put(email.toLowerCase(Locale.ENGLISH), u);
        return u;
    }

    static synchronized Date parse(String date) {
        try {
            return DATE.parse(date);
        } catch (java.text.ParseException e) {
            return new Date(0);
        }
    }
}
