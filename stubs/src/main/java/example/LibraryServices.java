/*
 * Example, not a stand-in: calls a few of the library services that nothing in the project calls (004 data services,
 * 018's column filter data, 021's route arrivals, the SOP work-order automation) on the database and the local
 * stand-in servers, and prints what comes back. Start it with ./run.sh (which binds jetty-env.xml's names):
 *
 *   ./run.sh example.LibraryServices [journeyPatternId [address city]]
 *
 * Servers it reaches, as the settings name them: the map server standin.map.MapServer (Geocoding
 * GeocodingProviderBaseURL), the monitor server standin.monitor.MonitorServer (Monitor MonitorServerWebPort), the
 * messaging gateway standin.oip.OipServer (NOTIFICATION OIPRestServiceURL), an SMTP server at
 * mail.smtp.host:mail.smtp.port (jetty-env.xml's mailSession), the work-order server standin.mif.MifServer
 * (tsrm.endPointProcEngine), the BI server stand-in in this JVM at NORBEVIA AnalyticServerDispatchUrl.
 */
package example;

import java.net.URL;
import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.commons.codec.binary.Base64;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.filter.ColumnValueFilterJdbcUtils;
import com.ibm.ioc.geocoder.GeocoderDataService;
import com.ibm.ioc.geocoder.GeocoderLocationalData;
import com.ibm.ioc.geocoder.GeocoderServiceQuery;
import com.ibm.ioc.kpi.AbstractKpi;
import com.ibm.ioc.kpi.KpiFactory;
import com.ibm.ioc.norbevia.NorbeviaServiceAsyncWorker;
import com.ibm.ioc.norbevia.reports.NorbeviaDataService;
import com.ibm.ioc.norbevia.reports.tree.ReportItem;
import com.ibm.ioc.notification.Notification;
import com.ibm.ioc.notification.NotificationDataService;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.security.Group;
import com.ibm.ioc.security.GroupDataService;
import com.ibm.ioc.security.User;
import com.ibm.ioc.security.UserDataService;
import com.ibm.ioc.self.registration.SelfRegistration;
import com.ibm.ioc.self.registration.utils.SelfRegistrationUtil;
import com.ibm.ioc.sysprop.SyspropDataService;
import com.ibm.iss.ioc.er.sopba.AutomationContext;
import com.ibm.iss.ioc.er.sopba.MaximoAutomationActivity;
import com.ibm.iss.trans.vap.route.RouteArrivalDataService;
import com.ibm.iss.trans.vap.route.RouteArrivalQuery;

public final class LibraryServices {

    private LibraryServices() {
    }

    public static void main(String[] args) throws Exception {
        ULocale en = ULocale.ENGLISH;
        String uid = "frank" + System.currentTimeMillis() % 100000;
        Principal user = () -> uid;

        // 004 sysprop, security (users in the portal user management), notification (SMS and e-mail through OIP)
        System.out.println("OIPRestServiceURL = " + SyspropDataService.singleton().getAsString(en, null, null, "OIPRestServiceURL", null));
        Group g = new Group();
        g.name = "Responders";
        GroupDataService.singleton().create(en, null, null, g);
        User u = new User();
        u.uid = uid;
        u.commonName = "Frank Field";
        u.mobile = "+15550001";
        u.email = uid + "@city.example";
        u.password = Base64.encodeBase64String("pw".getBytes());
        u.groups = new ArrayList<IData>(Collections.singletonList(g));
        UserDataService.singleton().create(en, null, null, u);
        System.out.println("user " + uid + ", groups " + GroupDataService.singleton().getUsersForGroup(g.name).size() + " member(s) in Responders");
        Notification n = new Notification();
        n.category = "messaging_category_system";
        n.subCategory = "messaging_subcategory_test";
        n.status = "messaging_status_normal";
        n.headline = "Water main burst on 5th Avenue";
        n.sentToUsers = Collections.singleton(uid);
        n.deliveryOptions = EnumSet.of(Notification.DeliveryOptions.SYSTEM, Notification.DeliveryOptions.SMS, Notification.DeliveryOptions.EMAIL);
        Notification stored = (Notification) NotificationDataService.singleton().create(en, null, null, n);
        System.out.println("notification " + stored.id + " stored; " + uid + " sees:");
        for (IData d : NotificationDataService.singleton().get(en, user, null)) {
            System.out.println("  " + ((Notification) d).id + " " + ((Notification) d).headline);
        }

        // 004 self registration: the invitation mail through the mail session
        SelfRegistration sr = new SelfRegistration();
        sr.firstName = "Frank";
        sr.email = u.email;
        sr.uniqueid = uid;
        System.out.println("registration mail sent to " + sr.email + ": " + SelfRegistrationUtil.singleton().sendOutRegistrationEmail(sr, en));

        // 004 report models on the BI server, then its report tree
        NorbeviaServiceAsyncWorker.singleton().refreshModels(user);
        String dispatch = SyspropDataService.singleton().getAsString(en, null, null, "AnalyticServerDispatchUrl", null);
        String gateway = NorbeviaDataService.singleton().getNorbeviaGateWayURL(en, user, null);
        java.util.List<IData> items = Collections.emptyList();
        for (int i = 0; i < 50 && items.isEmpty(); i++) {
            Thread.sleep(200);
            items = NorbeviaDataService.singleton().getReportItems(gateway, dispatch + "?b_action=xts.run&m=portal/rss.xts");
        }
        for (IData d : items) {
            ReportItem ri = (ReportItem) d;
            System.out.println("report tree: " + ri.getTitle() + (ri.isFolder() ? " (folder) " : " ") + ri.getLink());
        }

        // 004 geocoder (map server at GeocodingProviderBaseURL) and the KPIs of MONITOR.META_KPI_T (monitor server)
        GeocoderServiceQuery q = new GeocoderServiceQuery("ESRI", GeocoderServiceQuery.QUERY_TYPE.STANDARD_GEOCODING);
        q.setValue("address_line_1", args.length > 1 ? args[1] : "380 New York St");
        q.setValue("city", args.length > 2 ? args[2] : "Redlands");
        for (IData d : GeocoderDataService.singleton().get(en, user, null, q)) {
            GeocoderLocationalData place = (GeocoderLocationalData) d;
            System.out.println("geocoded: " + place.getLatitude() + ", " + place.getLongitude() + " " + place.getLocationalData());
        }
        try (Connection c = ((DataSource) new InitialContext().lookup("jdbc/ioc")).getConnection();
                PreparedStatement ps = c.prepareStatement("SELECT KPI_ID, VERSION FROM MONITOR.META_KPI_T");
                ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                String[] id = rs.getString(1).split("/");
                AbstractKpi kpi = KpiFactory.singleton().retrieveKpi(id[1], rs.getString(2), id[2]);
                System.out.println("kpi " + rs.getString(1) + ": " + (kpi == null ? "not on the monitor server"
                    : kpi.getDisplayName() + " " + kpi.getValue()[0] + " in range " + kpi.getRangeId()[0]));
            }
        }

        // SOP automation: a work order on the work-order server, its status, then closed
        MaximoAutomationActivity automation = new MaximoAutomationActivity();
        AutomationContext ctx = new AutomationContext();
        ctx.setType("maximo");
        ctx.getRequest().put("EventID", "EV-" + uid);
        ctx.getRequest().put("Severity", "Severe");
        String wo = automation.startAutomation("JP100", ctx);
        System.out.println("work order " + wo + ": " + automation.getAutomationStatus(wo).getResponse());
        automation.stopAutomation(wo);
        System.out.println("work order " + wo + " stopped: " + automation.getAutomationStatus(wo).getResponse());

        // 021 route arrivals of a journey pattern
        int pattern = args.length > 0 ? Integer.parseInt(args[0]) : 801;
        java.util.List<IData> arrivals = RouteArrivalDataService.singleton().get(en, null, null, new RouteArrivalQuery(pattern, false));
        System.out.println(arrivals.size() + " route arrival(s) of journey pattern " + pattern);
        for (IData a : arrivals) {
            System.out.println("  " + new org.codehaus.jackson.map.ObjectMapper().writeValueAsString(a));
        }

        // 018 column filter data: the distinct values of the enumerated columns of the data source views
        ColumnValueFilterJdbcUtils.singletonInstance().buildTargetColumnFilterData();
        try (Connection c = ((DataSource) new InitialContext().lookup("jdbc/ioc")).getConnection();
                PreparedStatement ps = c.prepareStatement("SELECT VIEW_NAME, COLUMN_NAME, COUNT(*) FROM IOC.FILTER_DATA GROUP BY VIEW_NAME, COLUMN_NAME");
                ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                System.out.println("filter data " + rs.getString(1) + "." + rs.getString(2) + ": " + rs.getInt(3) + " value(s)");
            }
        }
        System.exit(0);
    }
}
