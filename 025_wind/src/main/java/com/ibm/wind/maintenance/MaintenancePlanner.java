/*
 * Serves a weekly maintenance plan: doGet reads a wind forecast and three goal switches from the
 * request, loads maintenance requirements and engineers from the database, and passes them to
 * calculateBestPlan. That method builds a constraint model over engineer-day slots and returns the
 * tasks with an engineer and a day filled in. Each task takes its own engineer-day slot, so an
 * engineer does at most one task per day. getVocationPlan must run before calculateBestPlan
 * because it fills the engineers list that the solution is mapped onto, and doGet overwrites
 * taskNumber with the loaded task count before solving.
 */
package com.ibm.wind.maintenance;

import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.impl.CreateRequest;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.ife.service.impl.Response;

import ilog.concert.IloException;
import ilog.concert.IloLinearNumExpr;
import ilog.concert.cppimpl.IloIntVar;
import ilog.concert.cppimpl.IloNumVar;
import ilog.cp.IloCP;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingException;

public class MaintenancePlanner extends DefaultServiceImpl {
	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n5725-W39\n\n" +
		"(C) Copyright Acme Corp. 2014, 2016  All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with Acme Corp.\n\n";
	/**
	 * The model spans one week; the default forecast and the vacation grid both have seven days.
	 */
	private static final int dayNumber = 7;
	/**
	 * Number of engineer rows in the model: only the first four loaded engineers are scheduled,
	 * and the vacation grid marks rows 0 to 3.
	 */
	private static final int resourceNumber = 4;
	/**
	 * doGet resets this to the loaded task count before the model reads it, so 10 only holds when
	 * calculateBestPlan is called directly.
	 */
	private int taskNumber = 10;
	/**
	 * Objective weights: each unit of squared imbalance counts five times as much as one unit of
	 * wind-weighted production loss.
	 */
	private static final int resourceWorkBalanceGoalWeight = 5;
	private static final int dayWorkBalanceGoalWeight      = 5;
	private static final int productionLostGoalWeight      = 1;
	/**
	 * Filled by getVocationPlan in ID order; list position i is resource row i in the model.
	 */
	private List<Engineer> engineers = null;

	public void doGet(final GetRequest request, final Response response) {
		final TypedMap inputmap = request.getNamedParameters();
		
		// Values are comma-separated, one per day. Entries past dayNumber are ignored and a
		// non-numeric entry yields no plan; fewer leave the remaining days at 0.
		final String[]  windforecast = inputmap.get("windforecast") == null ? null : inputmap.get("windforecast").toString().split(",");
		int[] wind = new int[dayNumber]; 
				
		// Without a windforecast parameter, the fixed forecast from getWindForecast is used, for
		// example 25 on the first day.
		if (windforecast == null) 
			wind = getWindForecast();
		else
		    for (int i = 0; i < windforecast.length; i++) 
		    {
		    	if (i >= dayNumber)
		    		break;
		    	try {
		    		wind[i] = Integer.parseInt(windforecast[i]);
		    	} catch (final NumberFormatException e) {
		    		e.printStackTrace();
		    		return;
		    	}
                System.out.println("WindForecast for day"+i + " is: "+wind[i]);
		    } 
		// Getting the connection
		Connection connection = null;
		
		try {
		    connection = request.getDataSource().getConnection();
		    
			boolean resourceWorkBalanceGoalFlag = false;
			boolean dayWorkBalanceGoalFlag = false;
			boolean productionLostGoalFlag = false;

			// String.valueOf turns a missing parameter into "null", so only an explicit 1, with
			// surrounding spaces allowed, switches a goal on.
			if ("1".equalsIgnoreCase(String.valueOf(inputmap.get("resourcegoal")).trim()))
				resourceWorkBalanceGoalFlag = true;
			if ("1".equalsIgnoreCase(String.valueOf(inputmap.get("daygoal")).trim()))
				dayWorkBalanceGoalFlag = true;
			if ("1".equalsIgnoreCase(String.valueOf(inputmap.get("productiongoal")).trim()))
				productionLostGoalFlag = true;
			MaintenanceTask[] tasks = getMockupTasks(connection);
			if (tasks == null)
				return;
			taskNumber = tasks.length;
			int [][] vocationRD = getVocationPlan(connection);
			// A null grid means the engineer query failed; doGet returns without rows, and the
			// finally block still closes the connection.
			if (vocationRD == null)
				return;
			
			try {
				// If the solver throws, no plan is produced and no rows are added.
				tasks = calculateBestPlan(wind, resourceWorkBalanceGoalFlag, dayWorkBalanceGoalFlag, productionLostGoalFlag, tasks, vocationRD);
			} catch (IloException e) {
				e.printStackTrace();
				tasks = null;
			}
		    
			// Rows are added only when the solver found a plan; an infeasible model also gives
			// null, for example when the tasks outnumber the engineer-days left after vacations.
			if (tasks != null)
			for (int i = 0; i< tasks.length; i++)
			{
				// Each row uses the service's property definitions; resource and day come from the
				// values the solver wrote into the task.
				TypedMap row = new TypedMap(request.getPropertyDefinitions());
				
				row.put("turbine", tasks[i].turbine);
				row.put("name", tasks[i].name);
				row.put("type", tasks[i].type);
				row.put("resource", tasks[i].engineerName);
				row.put("day", tasks[i].day);
				row.put("duration", tasks[i].duration);
				row.put("material", tasks[i].material);
				row.put("instruction", tasks[i].instruction);
				row.put("description", tasks[i].description);
				row.put("requirementId", tasks[i].requirementId);
				row.put("engineerId", tasks[i].engineerId);
				response.addRow(row);
			}
			
		} catch (final SQLException e1) {
		    e1.printStackTrace();
		} catch (final NamingException e1) {
		    e1.printStackTrace();
		} finally {
		    if (connection != null) {
		        try {
		            connection.close();
		        } catch (final SQLException e) {
		            e.printStackTrace();
		        }
		    }
		}
	}
	
	/* 
	 * @param: wind: Wind forecasting in each day of coming week
	 *         
	 */
	public MaintenanceTask[] calculateBestPlan(int[] wind, boolean resourceWorkBalanceGoalFlag, boolean dayWorkBalanceGoalFlag, boolean productionLostGoalFlag, MaintenanceTask[] tasks, int [][] vocationRD) throws IloException {
        // The solver is released in the finally block, so it is ended whether solve succeeds,
        // fails or throws.
        IloCP cp = new IloCP();
        try {
        
        //Decision variables
        //Resource x day, record every day if every resource could participate maintenance
        IloIntVar[][] scheduleRD = new IloIntVar[resourceNumber][dayNumber];
        
        //Day x resource, record every day how many tasks need be done
        IloIntVar[][] scheduleDR = new IloIntVar[dayNumber][resourceNumber];
        
        //Resource x day, record every resource assigned tasks
        for (int i = 0; i < resourceNumber; i++)
        {
        	for (int j = 0; j < dayNumber; j++) 
        	{
        		// A 1 means engineer i does one task on day j; the transposed copy scheduleDR is
        		// tied to it so that per-day sums can use whole rows.
        		scheduleRD[i][j] = (IloIntVar) cp.intVar(0, 1);
        		scheduleDR[j][i] = (IloIntVar) cp.intVar(0, 1);
        		
        		cp.addEq(scheduleDR[j][i], scheduleRD[i][j]);
        	}
        }
        
        //Resource level
        //one resource could be assigned how many tasks
        IloIntVar[] resourceTaskCount = new IloIntVar[resourceNumber];
        
        for (int i = 0; i < resourceNumber; i++) 
        {
            resourceTaskCount[i] = (IloIntVar) cp.intVar(0, taskNumber);
            // An engineer's task count is the number of days they work, from 0 up to 7.
            cp.addEq(resourceTaskCount[i], cp.sum(scheduleRD[i]));
        }
        
        //task must be assigned to someone
        cp.addEq(cp.sum(resourceTaskCount), taskNumber);	
        
        //resource don't work in the day he has a vocation
        for (int i = 0; i < resourceNumber; i++) 
		{
			// vocationRD has one row per loaded engineer, but only the first resourceNumber rows
			// are read.
			for (int j = 0; j < dayNumber; j++)
				if (vocationRD[i][j] == 1) 
					cp.addEq(0.0, scheduleRD[i][j]);
		}
        
        IloLinearNumExpr obj = cp.linearNumExpr();
        
	    /**************************** Plan goal: BalanceResource now *************************************/
        if (resourceWorkBalanceGoalFlag) {
            // The integer division happens before the cast, so 10 tasks over 4 engineers gives
            // 2.0, not 2.5.
            float averageWorkLoad = (float) (taskNumber / resourceNumber);
            IloNumVar totalWorkBalance = (IloNumVar) cp.numVar(0, 100);

            IloNumVar[] resourceWorkBalance = new IloNumVar[resourceNumber];
            for (int i = 0; i < resourceNumber; i++) {
                resourceWorkBalance[i] = (IloNumVar) cp.numVar(0, 100);
                cp.addEq(resourceWorkBalance[i], cp.diff(resourceTaskCount[i],
                        averageWorkLoad));
            }
            // The product of the array with itself is the sum of squared deviations; counts 3, 3,
            // 2, 2 against an average of 2 give 1 + 1 + 0 + 0 = 2, which the objective multiplies
            // by 5.
            cp.addEq(totalWorkBalance, cp.prod(resourceWorkBalance,
                    resourceWorkBalance));
            obj.addTerm(totalWorkBalance, resourceWorkBalanceGoalWeight);
        }
        /**************************** Plan goal: BalanceDay now *************************************/
		IloIntVar[] dayTaskCount = new IloIntVar[dayNumber];
		
        for (int i = 0; i < dayNumber; i++) {
            dayTaskCount[i] = (IloIntVar) cp.intVar(0, taskNumber);
            // Day counts are also needed by the production-loss goal, so they are built even when
            // day balancing is off.
            cp.addEq(dayTaskCount[i], cp.sum(scheduleDR[i]));
		}
		
        if (dayWorkBalanceGoalFlag) {
            // With 10 tasks over 7 days, the average is 1.0 after integer division.
            float averageDayLoad = (float) (taskNumber / dayNumber);
            IloNumVar totalDayBalance = (IloNumVar) cp.numVar(0, 100);

            IloNumVar[] dayBalance = new IloNumVar[dayNumber];
            for (int i = 0; i < dayNumber; i++) {
                dayBalance[i] = (IloNumVar) cp.numVar(0, 100);
                cp.addEq(dayBalance[i], cp.diff(dayTaskCount[i], averageDayLoad));
            }
            cp.addEq(totalDayBalance, cp.prod(dayBalance, dayBalance));
            obj.addTerm(totalDayBalance, dayWorkBalanceGoalWeight);
        }
		
        /**************************** Plan goal: Production lost now *************************************/
        // production lost is the wind of each day weighted by the tasks done that day
        if (productionLostGoalFlag) {
            IloIntVar productionLost = (IloIntVar) cp.intVar(0, 1000);
            // This is the scalar product of the forecast with the day counts: with the default
            // forecast, one task on day 6 adds 12 and one on day 5 adds 31, so calm days cost
            // less.
            cp.addEq(productionLost, cp.prod(wind, dayTaskCount));
            obj.addTerm(productionLost, productionLostGoalWeight);
        }

        // ///////////////////////////////////////////////////////////////////////////////
        // Specify objective, and solve
        // ///////////////////////////////////////////////////////////////////////////////
        cp.addMinimize(obj);

        if (cp.solve()) {
            
            // taskIndex walks the tasks in loaded order while the loops walk engineers, then days;
            // if engineer 0 works days 3 and 4, tasks 0 and 1 go to that engineer. The slots set
            // to 1 sum to taskNumber, so it stops at tasks.length.
            int taskIndex = 0;
            System.out
                    .println("            Day1  Day2  Day3  Day4  Day5  Day6  Day7");
            for (int i=0; i<resourceNumber; i++)
            {
                String printString = engineers.get(i).name + ":   ";
                for (int j=0; j<dayNumber; j++)
                { 
                	// Days are reported 1-based, so column 0 becomes day "1".
                	int dnum = j+1;
                    printString +=cp.getIntValue(scheduleRD[i][j])+"     ";
                    
                    
                    if (1==cp.getIntValue(scheduleRD[i][j])) {
                        tasks[taskIndex].engineerName = engineers.get(i).name;
                        tasks[taskIndex].engineerId = engineers.get(i).id;
                        tasks[taskIndex].day = dnum+"";
                        taskIndex ++;
                    }
                }
                System.out.println(printString);
            }
        } else {
            // No solution was found, so the caller receives null and writes no rows.
            tasks = null;
        }
        } finally {
            cp.end();
        }

		return tasks;
	}

	/**
	 * On SQLException this returns null. It closes its statement
	 * and result set but leaves the connection to the caller.
	 */
	private static MaintenanceTask[] getMockupTasks(Connection connection) {
		// Joins each maintenance requirement to its resource row to get the turbine's MRID; an
		// empty result gives an empty array and a zero task count.
		List<MaintenanceTask> result = new ArrayList<MaintenanceTask>();
		String sql = "SELECT ID, R.MRID, m.NAME, DEADLINE, m.DESCRIPTION, m.id as requirementId, m.type TYPE, COMPLETE, DURATION, INSTRUCTIONS, MATERIAL FROM WIND.MAINTENACEREQUIREMENT m, CIM.RESOURCE r where m.resourceId=r.oid";
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			statement = connection.prepareStatement(sql);
			rs = statement.executeQuery();
			while (rs.next())
			{
				MaintenanceTask task = new MaintenanceTask();
				task.turbine = rs.getString("MRID");
				task.name = rs.getString("NAME");
				task.type = rs.getString("TYPE");
				task.material = rs.getString("MATERIAL");
				task.duration = rs.getString("DURATION");
				task.instruction = rs.getString("INSTRUCTIONS");
				task.description = rs.getString("DESCRIPTION");
				// Taken from the aliased m.id column; engineerName, engineerId and day stay unset
				// until the solver fills them.
				task.requirementId = rs.getInt("requirementId");
				
				result.add(task);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (rs != null)
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			if (statement != null)
				try {
					statement.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
		}
		return result.toArray(new MaintenanceTask[0]);
	}

    /**
     * Loads engineers ordered by ID into the engineers field, replacing any earlier list. It
     * returns a vacation grid with one row per engineer and one column per day, where 1 marks a
     * day off, or null on SQLException.
     */
    private int[][] getVocationPlan(Connection connection) {
        String sql = "SELECT ID, NAME FROM WIND.ENGINEER order by ID";
        ResultSet rs = null;
        Statement statement = null;
        engineers = new ArrayList<Engineer>();
        try {
            statement = connection.createStatement();
            rs = statement.executeQuery(sql);
            while (rs.next())
            {
                Engineer e = new Engineer();
                e.name = rs.getString("NAME");
                e.id = rs.getInt("ID");
                engineers.add(e);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (rs != null)
                try {
                    rs.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            if (statement != null)
                try {
                    statement.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
        }
        int[][] vocationRD = new int[engineers.size()][7];
        for (int i=0; i<engineers.size(); i++) 
        {
            for (int j=0; j<7; j++) 
            {
                vocationRD[i][j] = 0;
            }
        }
        // fixed vacation days per engineer
        vocationRD[0][0]=1;
        vocationRD[0][1]=1;
        vocationRD[1][2]=1;
        vocationRD[1][3]=1;
        vocationRD[2][4]=1;
        vocationRD[2][5]=1;
        vocationRD[3][6]=1;
        vocationRD[3][0]=1;
        return vocationRD;
    }

    /**
     * Fixed seven-day forecast used when the request supplies none; its values feed the
     * production-loss term directly.
     */
    private static int[] getWindForecast() {
        int[] weather= new int[dayNumber];
        weather[0] = 25;
        weather[1] = 15;
        weather[2] = 24;
        weather[3] = 20;
        weather[4] = 31;
        weather[5] = 12;
        weather[6] = 14;
        
        return weather;
    }
	

	public void doCreate(final CreateRequest request, final Response response) {
		String insertSchedule = "insert into wind.MAINTENANCESCHEDULE(POWERLOSS, PRODUCTIONGOAL, RESOURCEGOAL, DAYGOAL) values(23, 1, 1, 1)";		
		String insertWorkorder = "insert into wind.workorder(HUMANID, SCHEDULEID, REQUIREMENTID, ACTIONDATE) values(29, 1, 72, current date)";
	}

}
