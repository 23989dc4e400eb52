package com.ibm.ioc.datareceiver.utils;
import com.ibm.ioc.datareceiver.dao.DataReceiverRulesDAO;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataReceiverUtil {
	private static final ISSLogger					logger						= DataReceiverLogger
			.singleton();

	// Filters CSV ingestion rows with the minimal rules first, then the key-and-full rules.
	// A row is added once for every IOC rule it matches.
	public List<Map<String, Object>> filteredIngetionDataForCSV(
			List<Map<String, Object>> data,
			List<DataReceiverRulesDAO> minmalRule,
			List<DataReceiverRulesDAO> keyAndFullRule) {
		String method = "filteredIngetionDataForCSV";
		boolean isTraceEnabled = logger.isTraceEnabled();

		if (isTraceEnabled) {
			logger.traceEntry(this, method);
			// This logs the number of input rows.
			logger.trace(this, method, "Rules Size:"
					+ data.size());
		}
		// The result keeps the input row order and holds the same map objects as data rather than
		// copies, so changes made through the result show in the input rows.
		List<Map<String, Object>> matchedRulesList = new ArrayList<Map<String, Object>>();
		for (int s = 0; s < data.size(); s++) {
			// These are reset for each row, and every rule assigns them before use, so nothing
			// carries over from a previous rule or row.
			String key = null;
			String valueFromRule = null;
			String ruleExpression = null;
			Object value = null;
			Map<String, Object> rulesMap = data.get(s);
			if (isTraceEnabled) {
				logger.trace(this, method, "Rules Map Data:"
						+ rulesMap);
				logger.trace(this, method, "rule.size:"
						+ minmalRule.size());
			}
			for (int minimal = 0; minimal < minmalRule.size(); minimal++) {
				// Only rules routed to IOC are evaluated, compared ignoring case. A null target,
				// column, expression or data type on such a rule throws NullPointerException.
				if (minmalRule.get(minimal).getRoutingTarget()
						.equalsIgnoreCase("IOC")) {
					key = minmalRule.get(minimal).getColumnNameForRoutring();
					valueFromRule = minmalRule.get(minimal).getRoutingCriteria();
					ruleExpression = minmalRule.get(minimal).getRoutingExpression();
					// Column names are upper-cased before lookup, and containsKey is
					// case-sensitive, so rows must carry upper-case keys. A rule for "severity"
					// finds a row keyed "SEVERITY" but never one keyed "severity".
					key = key.toUpperCase();
					if (logger.isTraceEnabled()) {
						logger.trace(this, method, "key:  " + key);
						logger.trace(this, method, "valueFromRule:"
								+ valueFromRule);
						logger.trace(this, method, "ruleExpression:"
								+ ruleExpression);
					}
					// A row without the rule's column is passed over by this rule only; later
					// rules still test it.
					if (rulesMap.containsKey(key)) {
						if (logger.isTraceEnabled()) {
							logger.trace(this, method, "Key is Matched ");
						}
						// Expressions and data types must equal one of the listed names, ignoring
						// case. Any other name makes the rule match nothing. Because the match is
						// exact, a GREATER_THAN_OR_EQUAL_TO rule never falls into the GREATER_THAN
						// branch.
						if (ruleExpression.equalsIgnoreCase("NOT_EQUAL_TO")) {

							if (logger.isTraceEnabled()) {
								logger.trace(this, method,
										"Expression is : NOT_EQUAL_TO");
							}

							if (minmalRule.get(minimal)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("INTEGER")) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "key:  " + key);
									logger.trace(this, method, "valueFromRule:"
											+ valueFromRule);
									logger.trace(this, method,
											"DATA TYPE is INTEGER:");
								}
								value = rulesMap.get(key);
								// The row value is parsed from its string form, so it may be held
								// as a String or as a number. A null value under a present key
								// throws NullPointerException. Text such as "12.5" or " 7", or a
								// value past the int range such as "3000000000", throws
								// NumberFormatException. Either exception ends the whole call with
								// no partial result.
								int x = Integer.valueOf(value.toString())
										.intValue();
								// The criterion is parsed again for every row, so a non-numeric
								// criterion fails on the first row that has the column.
								int y = Integer.parseInt(valueFromRule);
								if (x != y) {
									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Expression is :NOT_EQUAL_TO");
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);
								}
							} else if (minmalRule.get(minimal)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("VARCHAR")) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "key:  " + key);
									logger.trace(this, method, "valueFromRule:"
											+ valueFromRule);
									logger.trace(this, method,
											"DATA TYPE is VARCHAR:");
								}

								// equals compares type and exact case. A row value held as an
								// Integer, or written "Open" against "OPEN", never equals the
								// criterion and so counts as NOT_EQUAL_TO. A null value throws
								// NullPointerException.
								if (!rulesMap.get(key).equals(valueFromRule)) {

									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Expression is :NOT_EQUAL_TO");
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);
								}
							}
						}

						else if (ruleExpression.equalsIgnoreCase("EQUAL_TO")) {

							if (logger.isTraceEnabled()) {
								logger.trace(this, method,
										"Expression is : EQUAL_TO");
							}

							if (minmalRule.get(minimal)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("INTEGER")) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "key:  " + key);
									logger.trace(this, method, "valueFromRule:"
											+ valueFromRule);
									logger.trace(this, method,
											"DATA TYPE is INTEGER:");
								}
								value = rulesMap.get(key);
								int x = Integer.valueOf(value.toString())
										.intValue();
								int y = Integer.parseInt(valueFromRule);
								if (x == y) {
									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Expression is :EQUAL_TO");
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);
								}
							} else if (minmalRule.get(minimal)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("VARCHAR")) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "key:  " + key);
									logger.trace(this, method, "valueFromRule:"
											+ valueFromRule);
									logger.trace(this, method,
											"DATA TYPE is VARCHAR:");
									logger.trace(this, method, "Value from MAP:"
											+ rulesMap.get(key));
								}

								// Exact, case-sensitive match: row value "OPEN" with criterion
								// "OPEN" matches, but "open" does not.
								if (rulesMap.get(key).equals(valueFromRule)) {

									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Expression is :EQUAL_TO");
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);
								}
							}

						} else if (ruleExpression
								.equalsIgnoreCase("LESS_THAN_OR_EQUAL_TO")) {

							if (logger.isTraceEnabled()) {
								logger.trace(this, method,
										"Expression is : LESS_THAN_OR_EQUAL_TO");
							}

							if (minmalRule.get(minimal)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("INTEGER")) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "key:  " + key);
									logger.trace(this, method, "valueFromRule:"
											+ valueFromRule);
									logger.trace(this, method,
											"DATA TYPE is INTEGER:");
								}
								value = rulesMap.get(key);
								int x = Integer.valueOf(value.toString())
										.intValue();
								int y = Integer.parseInt(valueFromRule);
								// For criterion "10", a row value of "10" matches here and under
								// GREATER_THAN_OR_EQUAL_TO, but not under LESS_THAN or
								// GREATER_THAN. A row value of "9" matches here and under
								// LESS_THAN.
								if (x <= y) {

									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);
								}
							} else if (minmalRule.get(minimal)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("VARCHAR")) {

								// Ordering expressions on VARCHAR columns only write a trace line,
								// and the row is not added for this rule.
								if (logger.isTraceEnabled()) {
									logger.trace(this, method,
											"Expression LESS_THAN_OR_EQUAL_TOis NOT SUPPORTED ");
								}
							}

						}

						else if (ruleExpression
								.equalsIgnoreCase("GREATER_THAN_OR_EQUAL_TO")) {

							if (logger.isTraceEnabled()) {
								logger.trace(this, method,
										"Expression is : GREATER_THAN_OR_EQUAL_TO");
							}

							if (minmalRule.get(minimal)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("INTEGER")) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "key:  " + key);
									logger.trace(this, method, "valueFromRule:"
											+ valueFromRule);
									logger.trace(this, method,
											"DATA TYPE is INTEGER:");
								}
								value = rulesMap.get(key);
								int x = Integer.valueOf(value.toString())
										.intValue();
								int y = Integer.parseInt(valueFromRule);
								if (x >= y) {

									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);
								}
							} else if (minmalRule.get(minimal)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("VARCHAR")) {

								if (logger.isTraceEnabled()) {
									logger.trace(this, method,
											"Expression GREATER_THAN_OR_EQUAL_TOis NOT SUPPORTED ");
								}
							}

						}

						else if (ruleExpression.equalsIgnoreCase("LESS_THAN")) {

							if (logger.isTraceEnabled()) {
								logger.trace(this, method,
										"Expression is : LESS_THAN");
							}

							if (minmalRule.get(minimal)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("INTEGER")) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "key:  " + key);
									logger.trace(this, method, "valueFromRule:"
											+ valueFromRule);
									logger.trace(this, method,
											"DATA TYPE is INTEGER:");
								}
								value = rulesMap.get(key);
								int x = Integer.valueOf(value.toString())
										.intValue();
								int y = Integer.parseInt(valueFromRule);
								if (x < y) {

									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);
								}
							} else if (minmalRule.get(minimal)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("VARCHAR")) {

								if (logger.isTraceEnabled()) {
									logger.trace(this, method,
											"Expression LESS_THANis NOT SUPPORTED ");
								}
							}

						}

						else if (ruleExpression.equalsIgnoreCase("GREATER_THAN")) {

							if (logger.isTraceEnabled()) {
								logger.trace(this, method,
										"Expression is : GREATER_THAN");
							}

							if (minmalRule.get(minimal)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("INTEGER")) {
								if (logger.isTraceEnabled()) {
									logger.trace(this, method, "key:  " + key);
									logger.trace(this, method, "valueFromRule:"
											+ valueFromRule);
									logger.trace(this, method,
											"DATA TYPE is INTEGER:");
								}
								value = rulesMap.get(key);
								int x = Integer.valueOf(value.toString())
										.intValue();
								int y = Integer.parseInt(valueFromRule);
								if (x > y) {

									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);
								}
							} else if (minmalRule.get(minimal)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("VARCHAR")) {

								if (logger.isTraceEnabled()) {
									logger.trace(this, method,
											"Expression GREATER_THANis NOT SUPPORTED ");
								}
							}

						}
					}
				}
			}

			if (isTraceEnabled) {
				logger.trace(this, method, "keyAndFull.size:"
						+ keyAndFullRule.size());
			}
			// This loop runs the same comparisons as the minimal loop, but after it, so for each
			// row the minimal-rule matches come before the key-and-full matches in the result.
			for (int key3 = 0; key3 < keyAndFullRule.size(); key3++) {
				if (keyAndFullRule.get(key3).getRoutingTarget()
						.equalsIgnoreCase("IOC")) {
					key = keyAndFullRule.get(key3).getColumnNameForRoutring();
					valueFromRule = keyAndFullRule.get(key3)
							.getRoutingCriteria();
					ruleExpression = keyAndFullRule.get(key3)
							.getRoutingExpression();
					key = key.toUpperCase();

					if (rulesMap.containsKey(key)) {

						if (isTraceEnabled) {
							logger.trace(this, method, "Key is Matched ");
						}

						if (ruleExpression.equalsIgnoreCase("NOT_EQUAL_TO")) {

							if (logger.isTraceEnabled()) {
								logger.trace(this, method,
										"Expression is :NOT_EQUAL_TO");
							}

							if (keyAndFullRule.get(key3)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("INTEGER")) {
								value = rulesMap.get(key);
								int x = Integer.valueOf(value.toString())
										.intValue();
								int y = Integer.parseInt(valueFromRule);
								if (x != y) {
									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Data Type is INTEGER :");
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);

								}
							} else if (keyAndFullRule.get(key3)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("VARCHAR")) {

								if (!rulesMap.get(key).equals(valueFromRule)) {
									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Data Type is VARCHAR :");
										logger.trace(this, method,
												"Value is Matched ");
									}

									matchedRulesList.add(rulesMap);

								}
							}
						}

						else if (ruleExpression.equalsIgnoreCase("EQUAL_TO")) {

							if (logger.isTraceEnabled()) {
								logger.trace(this, method,
										"Expression is :EQUAL_TO");
							}

							if (keyAndFullRule.get(key3)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("INTEGER")) {
								value = rulesMap.get(key);
								int x = Integer.valueOf(value.toString())
										.intValue();
								int y = Integer.parseInt(valueFromRule);
								if (x == y) {
									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Data Type is INTEGER :");
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);

								}
							} else if (keyAndFullRule.get(key3)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("VARCHAR")) {

								if (rulesMap.get(key).equals(valueFromRule)) {
									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Data Type is VARCHAR :");
										logger.trace(this, method,
												"Value is Matched ");
									}

									matchedRulesList.add(rulesMap);

								}
							}

						}

						else if (ruleExpression
								.equalsIgnoreCase("LESS_THAN_OR_EQUAL_TO")) {

							if (logger.isTraceEnabled()) {
								logger.trace(this, method,
										"Expression is :LESS_THAN_OR_EQUAL_TO");
							}

							if (keyAndFullRule.get(key3)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("INTEGER")) {
								value = rulesMap.get(key);
								int x = Integer.valueOf(value.toString())
										.intValue();
								int y = Integer.parseInt(valueFromRule);
								if (x <= y) {
									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Data Type is INTEGER :");
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);

								}
							} else if (keyAndFullRule.get(key3)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("VARCHAR")) {

								if (logger.isTraceEnabled()) {
									logger.trace(this, method,
											"Expression LESS_THAN_OR_EQUAL_TOis NOT SUPPORTED ");
								}
							}

						}

						else if (ruleExpression
								.equalsIgnoreCase("GREATER_THAN_OR_EQUAL_TO")) {

							if (logger.isTraceEnabled()) {
								logger.trace(this, method,
										"Expression is :GREATER_THAN_OR_EQUAL_TO");
							}

							if (keyAndFullRule.get(key3)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("INTEGER")) {
								value = rulesMap.get(key);
								int x = Integer.valueOf(value.toString())
										.intValue();
								int y = Integer.parseInt(valueFromRule);
								if (x >= y) {

									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Data Type is INTEGER :");
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);

								}
							} else if (keyAndFullRule.get(key3)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("VARCHAR")) {

								if (logger.isTraceEnabled()) {
									logger.trace(this, method,
											"Expression GREATER_THAN_OR_EQUAL_TOis NOT SUPPORTED ");
								}
							}

						}

						else if (ruleExpression.equalsIgnoreCase("LESS_THAN")) {

							if (logger.isTraceEnabled()) {
								logger.trace(this, method,
										"Expression is :LESS_THAN");
							}

							if (keyAndFullRule.get(key3)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("INTEGER")) {
								value = rulesMap.get(key);
								int x = Integer.valueOf(value.toString())
										.intValue();
								int y = Integer.parseInt(valueFromRule);
								if (x < y) {
									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Data Type is INTEGER :");
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);

								}
							} else if (keyAndFullRule.get(key3)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("VARCHAR")) {

								if (logger.isTraceEnabled()) {
									logger.trace(this, method,
											"Expression LESS_THANis NOT SUPPORTED ");
								}
							}

						}

						else if (ruleExpression.equalsIgnoreCase("GREATER_THAN")) {

							if (logger.isTraceEnabled()) {
								logger.trace(this, method,
										"Expression is :GREATER_THAN");
							}

							if (keyAndFullRule.get(key3)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("INTEGER")) {
								value = rulesMap.get(key);
								int x = Integer.valueOf(value.toString())
										.intValue();
								int y = Integer.parseInt(valueFromRule);
								if (x > y) {
									if (logger.isTraceEnabled()) {
										logger.trace(this, method,
												"Data Type is INTEGER :");
										logger.trace(this, method,
												"Value is Matched ");
									}
									matchedRulesList.add(rulesMap);
								}
							} else if (keyAndFullRule.get(key3)
									.getDataTypeForRoutingColumn()
									.equalsIgnoreCase("VARCHAR")) {

								if (logger.isTraceEnabled()) {
									logger.trace(this, method,
											"Expression GREATER_THANis NOT SUPPORTED ");
								}
							}

						}
					}
				}
			}
		}
		if (isTraceEnabled) {
			logger.traceExit(this, "filteredIngetionDataForCSV");
		}
		// Empty data or empty rule lists give an empty list, never null.
		return matchedRulesList;

	}

}
