package com.ibm.ioc.stat.querybuilder;

import com.ibm.ioc.stat.utils.ObjectUtils;

class CriteriaInfo
{
	final String key;
	final StatQueryBuilder.Operator op;
	final String value;

	public static class SortColumnInfo
	{
		public static enum Order
		{
			ASC("ASC"), DESC("DESC");

			private String repr;

			/**
			 * 
			 * @param repr
			 *            The representation of the order to be used in the
			 *            ORDER BY statement.
			 */
			private Order(String repr)
			{
				this.repr = repr;
			}

			@Override
			public String toString()
			{
				// Returns the ORDER BY keyword, so an Order can be appended to SQL text directly.
				return repr;
			}

			/**
			 * Returns the {@link Order} enum represented by the 'repr'
			 * string.
			 * 
			 * @param repr
			 * @return
			 */
			protected static Order parse(String repr)
			{
				// Matching is exact and case-sensitive, so "asc" or null is rejected with
				// IllegalArgumentException.
				for (Order order : Order.values())
				{
					if (order.repr.equals(repr))
					{
						return order;
					}
				}
				throw new IllegalArgumentException(repr + " is not a valid sort verb.");
			}
		} // end public static enum Order

		final String column;
		final Order order;

		public SortColumnInfo(String column, Order order)
		{
			this.column = column;
			this.order = order;
		}
	} // end public static class SortColumnInfo

	public CriteriaInfo(String key, StatQueryBuilder.Operator op, String value)
	{
		this.key = key;
		this.op = op;
		this.value = value;
	}

	@Override
	public String toString()
	{
		return key + " " + op + " " + value;
	}

	@Override
	public int hashCode()
	{
		// Uses the same three fields as equals, so criteria that compare equal also hash alike.
		final int prime = 31;
		int result = 1;
		result = prime * result + ObjectUtils.hashcode(key, 0);
		result = prime * result + ObjectUtils.hashcode(value, 0);
		result = prime * result + ObjectUtils.hashcode(op, 0);
		return result;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o instanceof CriteriaInfo)
		{
			CriteriaInfo ci = (CriteriaInfo) o;
			if (ObjectUtils.equalOrNull(this.key, ci.key) && ObjectUtils.equalOrNull(this.value, ci.value) && ObjectUtils.equalOrNull(this.op, ci.op))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}
}
