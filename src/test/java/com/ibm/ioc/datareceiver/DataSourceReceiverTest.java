/*
 * Data sources are created through DataSourceDataService, each with a receiver and one routing
 * rule aimed at INTEGRATION_TOPIC. The tests then watch the results: text messages on a JMS topic,
 * rows in the data source's view, and delete flags in IOC.TIMESERIESSPATIALDATA. The table-source
 * test shows that a LEVEL rule passes only the matching row. The CAP tests take the receiver
 * instance out of the distributed map and feed JAXB-unmarshalled alerts straight to consumeData,
 * then check storage, update, cancel, a repeated alert, and an alert without an area. A consumer
 * is always subscribed before the data source is created, because a non-durable topic subscriber
 * only gets messages published after it subscribes.
 */
package com.ibm.ioc.datareceiver;

import static org.junit.Assert.*;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.datareceiver.types.IDataReceiver;
import com.ibm.ioc.datareceiver.utils.ServiceLocator;
import com.ibm.ioc.datasource.Column;
import com.ibm.ioc.datasource_1_6_0_2.ConnectionSchema;
import com.ibm.ioc.datasource_1_6_0_2.ConnectionSchemaDataService;
import com.ibm.ioc.datasource_1_6_0_2.DataSource;
import com.ibm.ioc.datasource_1_6_0_2.DataSourceDataService;
import com.ibm.ioc.datasource_1_6_0_2.Receiver;
import com.ibm.ioc.datasource_1_6_0_2.Rule;
import com.ibm.ioc.datasource_1_6_0_2.Source;
import com.ibm.ioc.sysprop.SyspropTestSupport;
import com.ibm.iss.common.cap.Alert;

import java.io.StringReader;
import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.naming.InitialContext;
import javax.xml.bind.JAXB;

import org.junit.BeforeClass;
import org.junit.Test;

import suite.TestEnv;

/** Receivers made with their data sources, as a user makes them: routing rules, CAP alerts, updates and cancels. */
public class DataSourceReceiverTest {

	private static final Principal ALICE = () -> "alice";
	private static final ULocale EN = ULocale.ENGLISH;

	@BeforeClass
	public static void jndi() throws Exception {
		TestEnv.bindJndi();
	}

	/**
	 * The name gets a nanoTime suffix so repeated runs do not clash, while the label keeps the
	 * plain name. The receiver runs once an hour, and the single rule is wrapped in a mutable
	 * list.
	 */
	private static DataSource dataSource(String name, String receiverType, Source source, List<Column> columns, Rule rule) throws Exception {
		DataSource ds = new DataSource();
		ds.name = name + System.nanoTime() % 100000;
		ds.label = name;
		ds.scope = "DATASOURCE";
		ds.type = "Basic_GS";
		ds.geometry = DataSource.Geometry.POINT;
		ds.icon = "marker.png";
		ds.dateFormat = "yyyy-MM-dd";
		ds.timeFormat = "HH:mm:ss";
		ds.columns = columns;
		ds.source = source;
		ds.receiver = new Receiver();
		ds.receiver.type = receiverType;
		ds.receiver.interval = 1;
		ds.receiver.unit = TimeUnit.HOURS;
		ds.rules = new ArrayList<Rule>(Collections.singletonList(rule));
		return (DataSource) DataSourceDataService.singleton().create(EN, ALICE, null, ds);
	}

	/**
	 * Every rule built here routes to INTEGRATION_TOPIC.
	 */
	private static Rule routing(String property, Rule.Operation operation, String criteria) {
		Rule r = new Rule();
		r.type = Rule.Type.ROUTING;
		r.property = property;
		r.operation = operation;
		r.criteria = criteria;
		r.target = "INTEGRATION_TOPIC";
		return r;
	}

	/**
	 * The source name also serves as hint and label. sourceType is the enum's toString, and
	 * targetNames is a mutable single-entry list.
	 */
	private static Column column(Column.Category category, Column.Type type, Column.Format format, String sourceName, String targetName) {
		Column c = new Column();
		c.category = category;
		c.type = type;
		c.format = format;
		c.sourceType = type.toString();
		c.sourceName = sourceName;
		c.hint = sourceName;
		c.label = sourceName;
		c.targetNames = new ArrayList<String>(Collections.singletonList(targetName));
		return c;
	}

	private static MessageConsumer integrationTopic() throws Exception {
		InitialContext ic = new InitialContext();
		javax.jms.Connection jms = ((javax.jms.ConnectionFactory) ic.lookup("jms/iocTCF")).createConnection();
		// The connection must be started, or the consumer receives nothing.
		jms.start();
		return jms.createSession(false, Session.AUTO_ACKNOWLEDGE).createConsumer((Topic) ic.lookup("jms/iocIntegration"));
	}

	/** The texts of the messages that reach the topic within a few seconds. */
	private static List<String> received(MessageConsumer consumer) throws Exception {
		// The first wait is up to 15 s, and each later wait is up to 2 s. Collection stops at the
		// first wait that times out. For example, one message followed by silence takes about 2 s
		// after it arrives and yields a list of one.
		List<String> texts = new ArrayList<String>();
		Message m = consumer.receive(15000);
		while (m != null) {
			texts.add(((TextMessage) m).getText());
			m = consumer.receive(2000);
		}
		return texts;
	}

	@Test
	public void routingRuleSendsTheMatchingRowsToTheIntegrationTopic() throws Exception {
		String sourceTable = "IOC.SRC_RIVER_" + System.nanoTime() % 100000;
		try (Connection c = TestEnv.connection(); Statement s = c.createStatement()) {
			s.executeUpdate("create table " + sourceTable + " (GAUGE varchar(64), TAKEN timestamp, PLACE varchar(256), LEVEL integer)");
			// The levels are 30 and 70, so the rule LEVEL > 40 below matches only the second row,
			// and exactly one message is expected.
			SyspropTestSupport.execute(c, "insert into " + sourceTable + " values (?, ?, ?, ?), (?, ?, ?, ?)",
					"Gauge Low", Timestamp.valueOf("2026-12-01 10:00:00"), "POINT (-73.9 40.7)", 30,
					"Gauge High", Timestamp.valueOf("2026-12-01 11:00:00"), "POINT (-74.0 40.8)", 70);
		}
		Source source = new Source();
		source.protocol = "com.ibm.ioc.datasource_1_6_0_2.ColumnParserDatabase";
		source.options = "DB2";
		source.host = "localhost";
		source.port = 50000;
		source.directory = "SUITE";
		source.filename = sourceTable;
		source.user = "ioc";
		source.password = "ioc";
		List<Column> columns = new ArrayList<Column>(Arrays.asList(
				column(Column.Category.MINIMAL, Column.Type.VARCHAR, Column.Format.STRING, "GAUGE", "NAME"),
				column(Column.Category.MINIMAL, Column.Type.TIMESTAMP, Column.Format.TIMESTAMP, "TAKEN", "START_DATE_TIME"),
				column(Column.Category.MINIMAL, Column.Type.VARCHAR, Column.Format.SHAPE, "PLACE", "LOCATION"),
				column(Column.Category.FULL, Column.Type.INTEGER, Column.Format.INTEGER, "LEVEL", "LEVEL")));

		// This subscribes before creation so that messages sent during the first run are not
		// missed.
		MessageConsumer topic = integrationTopic();
		DataSource ds = dataSource("RIVER", "com.ibm.ioc.datareceiver.types.DataReceiverTable", source, columns,
				routing("LEVEL", Rule.Operation.GREATER_THAN, "40"));
		assertTrue(ds.receiver.id > 0);

		List<String> messages = received(topic);
		assertEquals(messages.toString(), 1, messages.size());
		assertTrue(messages.get(0), messages.get(0).contains("Gauge High"));
	}

	/**
	 * This is a CAP 1.2 alert with identifier FLOOD-1 and severity Extreme, which the capAlerts
	 * rule matches. Its headline is what later queries read back as NAME. The tests derive
	 * variants with plain string replaces, so those replaces depend on this exact text.
	 */
	private static final String ALERT = "<alert xmlns=\"urn:oasis:names:tc:emergency:cap:1.2\"><identifier>FLOOD-1</identifier>"
			+ "<sender>ops@example.org</sender><sent>2026-12-01T10:00:00-05:00</sent><status>Actual</status><msgType>Alert</msgType>"
			+ "<scope>Public</scope><info><category>Met</category><event>Flood</event><urgency>Immediate</urgency><severity>Extreme</severity>"
			+ "<certainty>Observed</certainty><headline>River over its banks</headline><description>High water at the bridge</description>"
			+ "<area><areaDesc>Riverside</areaDesc><circle>40.7,-74.0 5</circle></area></info></alert>";

	/**
	 * sql must take one long parameter. The helper polls every 200 ms for up to 10 s and returns
	 * the first column of the first row, or null once the deadline passes. At least one query
	 * runs, because the deadline is checked after each query.
	 */
	private static String row(String sql, long dataSourceId) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			try (Connection c = TestEnv.connection(); PreparedStatement ps = c.prepareStatement(sql)) {
				ps.setLong(1, dataSourceId);
				try (ResultSet rs = ps.executeQuery()) {
					String result = rs.next() ? rs.getString(1) : null;
					if (result != null || System.currentTimeMillis() > deadline) return result;
				}
			}
			Thread.sleep(200);
		}
	}

	/** A CAP message data source whose alerts of severity Extreme are routed. */
	private static DataSource capAlerts() throws Exception {
		// The columns come from the schema service for the CapGs parser, and the same source
		// object becomes the data source's source.
		ConnectionSchema schema = new ConnectionSchema();
		schema.source = new Source();
		schema.source.protocol = "com.ibm.ioc.datasource_1_6_0_2.ColumnParserCapGs";
		List<Column> columns = ((ConnectionSchema) ConnectionSchemaDataService.singleton().create(EN, ALICE, null, schema)).columns;
		return dataSource("ALERTS", "com.ibm.ioc.datareceiver.types.DataReceiverMessage", schema.source, columns,
				routing("severity", Rule.Operation.EQUAL_TO, "Extreme"));
	}

	@Test
	public void capColumnsListTheirAllowedValuesOneByOne() throws Exception {
		List<Column> columns = new ArrayList<Column>();
		// Columns are gathered through the schema service for both parsers and then from direct
		// parser instances, which gives four lists.
		for (String parser : new String[] { "ColumnParserCapGs", "ColumnParserCapLm" }) {
			ConnectionSchema schema = new ConnectionSchema();
			schema.source = new Source();
			schema.source.protocol = "com.ibm.ioc.datasource_1_6_0_2." + parser;
			columns.addAll(((ConnectionSchema) ConnectionSchemaDataService.singleton().create(EN, ALICE, null, schema)).columns);
		}
		columns.addAll(new com.ibm.ioc.datasource.ColumnParserCapGs().parseColumns(EN, ALICE, null));
		columns.addAll(new com.ibm.ioc.datasource.ColumnParserCapLm().parseColumns(EN, ALICE, null));
		int checked = 0;
		for (Column c : columns) {
			if ("msgType".equals(c.sourceName)) {
				assertEquals(Arrays.asList("Alert", "Update", "Cancel", "Ack", "Error"), c.values);
				checked++;
			} else if ("urgency".equals(c.sourceName)) {
				assertEquals(Arrays.asList("Immediate", "Expected", "Future", "Past", "Unknown"), c.values);
				checked++;
			}
		}
		// Eight matches are expected: a msgType column and an urgency column in each of the four
		// lists.
		assertEquals(8, checked);
	}

	@Test
	public void capAlertThenItsUpdateThenItsCancel() throws Exception {
		MessageConsumer topic = integrationTopic();
		DataSource ds = capAlerts();
		// The map entry under the receiver id is a list, and its element at index 2 is used as the
		// receiver instance.
		IDataReceiver receiver = (IDataReceiver) ((List<?>) ServiceLocator.singleton().getDistributedMap().get(ds.receiver.id)).get(2);

		// an alert without geocode, parameter, resource or polygon elements
		receiver.consumeData(JAXB.unmarshal(new StringReader(ALERT), Alert.class));
		// ds.view comes from the created data source.
		String name = "select NAME from " + ds.view + " where DATASOURCEID = ?";
		assertEquals("River over its banks", row(name, ds.id));
		List<String> routed = received(topic);
		assertEquals(1, routed.size());
		assertTrue(routed.get(0), routed.get(0).contains("River over its banks"));

		// The update gets a new identifier that references FLOOD-1 and a new headline. The query
		// then excludes the old name, so it waits until the new row appears.
		String update = ALERT.replace("FLOOD-1</identifier>", "FLOOD-2</identifier>")
				.replace("<msgType>Alert</msgType>", "<msgType>Update</msgType><references>FLOOD-1</references>")
				.replace("River over its banks", "River falling");
		receiver.consumeData(JAXB.unmarshal(new StringReader(update), Alert.class));
		assertEquals("River falling", row("select NAME from " + ds.view + " where DATASOURCEID = ? and NAME <> 'River over its banks'", ds.id));

		// The cancel references the update's identifier and is expected to set DELETEFLAG to 1 on
		// a spatial row of this data source.
		String cancel = ALERT.replace("FLOOD-1</identifier>", "FLOOD-3</identifier>")
				.replace("<msgType>Alert</msgType>", "<msgType>Cancel</msgType><references>FLOOD-2</references>");
		receiver.consumeData(JAXB.unmarshal(new StringReader(cancel), Alert.class));
		assertEquals("1", row("select DELETEFLAG from IOC.TIMESERIESSPATIALDATA where DATASOURCEID = ? and DELETEFLAG = 1", ds.id));
	}

	@Test
	public void aCapAlertSentTwiceIsStoredOnceAndOneWithoutAnAreaIsStored() throws Exception {
		MessageConsumer topic = integrationTopic();
		DataSource ds = capAlerts();
		IDataReceiver receiver = (IDataReceiver) ((List<?>) ServiceLocator.singleton().getDistributedMap().get(ds.receiver.id)).get(2);

		// the identifier keys the alert: the same alert again replaces its row
		receiver.consumeData(JAXB.unmarshal(new StringReader(ALERT), Alert.class));
		assertEquals("River over its banks", row("select NAME from " + ds.view + " where DATASOURCEID = ?", ds.id));
		receiver.consumeData(JAXB.unmarshal(new StringReader(ALERT), Alert.class));
		// Both sends are routed, but only one row remains; count(*) is read through getString, so
		// it is compared as "1".
		assertEquals(2, received(topic).size());
		assertEquals("1", row("select count(*) from " + ds.view + " where DATASOURCEID = ?", ds.id));

		// the area element is optional in CAP
		String noArea = ALERT.replace("FLOOD-1</identifier>", "FLOOD-9</identifier>").replace("River over its banks", "No area")
				.replaceFirst("<area>.*</area>", "");
		receiver.consumeData(JAXB.unmarshal(new StringReader(noArea), Alert.class));
		assertEquals("No area", row("select NAME from " + ds.view + " where DATASOURCEID = ? and NAME = 'No area'", ds.id));
		assertEquals(1, received(topic).size());
	}
}
