/*
 * Holds simple query building blocks: a criterion made of a key, an ArcgisFetcher.Operator and a
 * value, and a sort column paired with an ASC or DESC order. Criteria compare and hash on all
 * three fields, so equal criteria collapse in sets and map keys.
 */
package com.ibm.ioc.stat.common;

import com.ibm.ioc.stat.utils.ObjectUtils;

/**
	 * appname like 'AppOne'
	 */
	class CriteriaInfo {

		/**
		 * Pairs a column name with its sort order; both fields are final once constructed.
		 */
		public static class SortColumnInfo {
			public static enum Order {
				ASC("ASC"), DESC("DESC");
				private String repr;

				private Order(String repr) {
					this.repr = repr;
				}

				public String toString() {
					return this.repr;
				}

				/**
				 * Matches the exact, case-sensitive text: "ASC" parses, while "asc" or " DESC"
				 * throws IllegalArgumentException.
				 */
				protected static Order parse(String repr) {
					for (Order o : values()) {
						if (o.repr.equals(repr)) {
							return o;
						}
					}
					throw new IllegalArgumentException(repr
							+ " is not a valid sort verb.");
				}
			}

			final String column;
			final Order order;

			public SortColumnInfo(String column, Order order) {
				this.column = column;
				this.order = order;
			}
		}

		final String key;
		final ArcgisFetcher.Operator op;
		final String value;

		public CriteriaInfo(String key, ArcgisFetcher.Operator op, String value) {
			this.key = key;
			this.op = op;
			this.value = value;
		}

		@Override
		public String toString() {
			// Joins the three parts with single spaces, using the operator's own toString for the
			// middle.
			return key + " " + op + " " + value;
		}

		@Override
		public int hashCode() {
			// Combines key, value and op in that order with the usual 31-multiplier scheme,
			// passing 0 as the fallback; equals compares the same three fields, so the two stay
			// consistent.
			final int prime = 31;
			int result = 1;
			result = prime * result + ObjectUtils.hashcode(this.key, 0);
			result = prime * result + ObjectUtils.hashcode(this.value, 0);
			result = prime * result + ObjectUtils.hashcode(this.op, 0);
			return result;
		}

		@Override
		public boolean equals(Object obj) {

			// Any object that is not a CriteriaInfo, including null, is unequal.
			if (obj instanceof CriteriaInfo) {
				CriteriaInfo ci = (CriteriaInfo) obj;
				if (ObjectUtils.equalOrNull(this.key, ci.key)
						&& ObjectUtils.equalOrNull(this.value, ci.value)
						&& ObjectUtils.equalOrNull(this.op, ci.op))
					return true;
				else
					return false;
			}
			return false;
		}
	}
