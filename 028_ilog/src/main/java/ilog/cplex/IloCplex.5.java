package ilog.cplex;

import ilog.concert.IloException;
import ilog.concert.IloIntVar;
import ilog.concert.IloLPMatrix;
import ilog.concert.IloMPModeler;
import ilog.concert.IloModelerAdv;
import ilog.concert.IloModelerAdvImpl;
import ilog.concert.IloNumVar;
import ilog.concert.cppimpl.IloConcertUtils;
import ilog.concert.cppimpl.IloNumArray;

/**
 * The <tt>IloCplex</tt> class is the modeling and solving interface to ILOG CPLEX.
 * <p>
 * This reference manual documents how to use ILOG CPLEX within your
 * existing Java application with the Concert Technology library.
 * To use this library you should <tt>import</tt> the appropriate package.
 * <p>
 * For mathematical concepts related to CPLEX, please consult the
 * <i>ILOG CPLEX Getting Started</i> manual.

 * <p>
 * <h4>Packages</h4>
 * <p>
 * The Concert Technology Java API is contained in two packages:
 * <ul>
 * <li><tt> ilog.concert</tt>: contains all classes common to modeling with any linear, integer, or Mixed
 * Integer Programming solver</li>
 * <li><tt> ilog.cplex</tt>: contains the CPLEX-specific APIs</li>
 * </ul>
 *
 */
public class IloCplex extends IloModelerAdvImpl implements IloMPModeler, IloModelerAdv 
{

    /**
     * Every parameter, status and solution query in this class goes through this native object.
     */
    private ilog.cplex.cppimpl.IloCplex _cplexImpl;
    /**
     * This is what getDeleteMode reports until setDeleteMode is first called. The native object is
     * not consulted for it.
     */
    private DeleteMode _deleteMode = DeleteMode.LeaveBasis;

    
    /**
     * This class defines the exception that is thrown when an unknown CPLEX object is used.
     */
    public static class UnknownObjectException extends CpxException {
        Object _obj;

        public UnknownObjectException(Object obj) {
            // The fixed code -2 identifies this error. The unknown object is kept for getObject,
            // whatever it is, including null.
            super(-2, "CPLEX Error: object is unknown to IloCplex");
            _obj = obj;
        }

        public Object getObject() {
            return _obj;
        }
    }


    /**
     * This method returns the default value of the int parameter <tt>which</tt>.
     * <p>
     * @param which The int parameter.
     * @return default value of the parameter.
     */
    public int getDefault(IntParam which) throws IloException {
        // Some int parameters also have a long form. For those, the default comes from the native
        // long table and is narrowed by truncateLong. The native int-default query is never made
        // for such keys.
        if ( which.alsoLong() )
            return truncateLong(_cplexImpl.getDefaultLongParam(ilog.cplex.cppimpl.IloCplex.LongParam.swigToEnum(which.getValue())));
        else
            return _cplexImpl.getDefaultIntParam(ilog.cplex.cppimpl.IloCplex.IntParam.swigToEnum(which.getValue()));
    }
    /**
     * This method changes the value of the boolean parameter <tt>which</tt> on the CPLEX side.
     * <p>
     * @param which The boolean parameter.
     * @param val The new value.
     */
    public void setParam(BooleanParam which, boolean val) throws IloException {
    	// Disable private param
    	if (which.getValue() == 2070)
    		throw new RuntimeException("private bool param not available");
        // This is reached only for ids other than 2070. That id is rejected with an unchecked
        // RuntimeException, not IloException, so a caller that catches only IloException will not
        // catch it.
        _cplexImpl.setBoolParam(ilog.cplex.cppimpl.IloCplex.BoolParam.swigToEnum(which.getValue()), val);
    }

    /**
     * This method returns the value of the boolean parameter <tt>which</tt>.
     * <p>
     * @param which The boolean parameter.
     */
    public boolean getParam(BooleanParam which) throws IloException {
        // The Java parameter's integer id is converted to the native enum by value, so both sides
        // must number their parameters the same way. The same holds for every swigToEnum call in
        // this class.
        return _cplexImpl.getBoolParam(ilog.cplex.cppimpl.IloCplex.BoolParam.swigToEnum(which.getValue()));
    }

    /**
     * This method returns the default value of the boolean parameter <tt>which</tt>.
     * <p>
     * @param which The boolean parameter.
     */
    public boolean getDefault(BooleanParam which) throws IloException {
        return _cplexImpl.getDefaultBoolParam(ilog.cplex.cppimpl.IloCplex.BoolParam.swigToEnum(which.getValue()));
    }

    /**
     * This method changes the value of the parameter <tt>which</tt> on the CPLEX side.
     * <p>
     * @param which The double parameter .
     * @param val The new value.
     */
    public void setParam(DoubleParam which, double val) throws IloException {
        _cplexImpl.setNumParam(ilog.cplex.cppimpl.IloCplex.NumParam.swigToEnum(which.getValue()), val);
    }

    /**
     * This method returns the value of the parameter <tt>which</tt>.
     * <p>
     * @param which The double parameter.
     */
    public double getParam(DoubleParam which) throws IloException {
        return _cplexImpl.getNumParam(ilog.cplex.cppimpl.IloCplex.NumParam.swigToEnum(which.getValue())); 
    }

    /**
    * This method returns the lower bound for the double parameter <tt>which</tt>.
    * <p>
    * @param which The double parameter.
    */
    public double getMin(DoubleParam which) throws IloException {
        return _cplexImpl.getMinNumParam(ilog.cplex.cppimpl.IloCplex.NumParam.swigToEnum(which.getValue()));
    }

    /**
    * This method returns the upper bound for the double parameter <tt>which</tt>.
     * <p>
      * @param which The double parameter.
    */
    public double getMax(DoubleParam which) throws IloException {
        return _cplexImpl.getMaxNumParam(ilog.cplex.cppimpl.IloCplex.NumParam.swigToEnum(which.getValue()));
    }

    /**
     * This method returns the default value of the parameter <tt>which</tt>.
     * <p>
     * @param which The double parameter.
     */
    public double getDefault(DoubleParam which) throws IloException {
        return _cplexImpl.getDefaultNumParam(ilog.cplex.cppimpl.IloCplex.NumParam.swigToEnum(which.getValue()));
    }


    /**
     * This method changes the value of the string parameter <tt>which</tt> on the CPLEX side.
     * <p>
     * @param which The string parameter .
     * @param val The new value.
     */
    public void setParam(StringParam which, String val) throws IloException {
        _cplexImpl.setStringParam(ilog.cplex.cppimpl.IloCplex.StringParam.swigToEnum(which.getValue()), val);
    }

    /**
     * This method returns the value of the string parameter <tt>which</tt>.
     * <p>
     * @param which The string parameter.
     */
    public String getParam(StringParam which) throws IloException {
        return  _cplexImpl.getStringParam(ilog.cplex.cppimpl.IloCplex.StringParam.swigToEnum(which.getValue())); 
    }

    /**
     * This method returns the default value of the string parameter <tt>which</tt>.
     * <p>
     * @param which The string parameter.
     */
    public String getDefault(StringParam which) throws IloException {
        return _cplexImpl.getDefaultStringParam(ilog.cplex.cppimpl.IloCplex.StringParam.swigToEnum(which.getValue()));
    }

    /**
     * This method resets all parameters to their default value.
     */
    public void setDefaults() throws IloException {
        getCplexImpl().setDefaults();
    }


    /**
     * This parameter determines the emphasis of mixed-integer programming (MIP) optimization.
     */
    public static class MIPEmphasis {
        /**
	 * Suggests a balance between finding new feasible solutions and improving on the
	 * current best remaining bound
	 */
	public static final int Balanced = 0;
	/**
	 * Finds feasible solutions
	 */
	public static final int Feasibility = 1;
	/**
	 * Proves optimality
	 */
	public static final int Optimality = 2;
	public static final int BestBound = 3;
	/**
	 * Finds hidden feasible solutions
	 */
	public static final int HiddenFeas = 4;
       }

    /**
     * This method returns the version of the ILOG CPLEX library currently in use.
     */
    public String getVersion() throws IloException {
        return _cplexImpl.getVersion();
    } 

    /**
     * This value determines how CPLEX makes the decision on what variable to branch.
     */
    public static class VariableSelect {

        /**
         * Branches on variable with minimum integer infeasibility.
         */
        public static final int MinInfeas      = -1;
        /**
         * Dynamically determines variable selection strategy.
         */
	public static final int DefaultVarSel  = 0;
        /**
         * Branches on variable with largest integer infeasibility.
         */
	public static final int MaxInfeas     =  1;
        /**
         * Branches on variable with the best estimate from pseudo cost
         * values.  Can only be set when the problem is of the MIP type.
	 */
	public static final int Pseudo        =  2;
        /**
         * Branches on variable with the best strong branching bound
         * provided variable is not essentially continuous.
         * Can only be set when the problem is of the MIP type.
         */
	public static final int Strong        =  3;
	/**
         * Branches on variable using best estimate on a reduced matrix.
         * Can only be set when the problem is of the MIP type.
	 */
	public static final int PseudoReduced =  4;
    }

    /**
     * The node selection parameter.
     */
    public static class NodeSelect {
        /**
         * Selects the deepest active node.  If there are multiple deepest
         * active nodes to choose from, the one with the best objective value for
         * its parent is selected.
         */
        public static final int DFS        = 0;
        /**
         * Selects the node having the best objective function value for its
         * continuous relaxation (for linear models: the node with the best remaining
         * bound overall).
         */
        public static final int BestBound  = 1;
        /**
         * Based on both the objective function value of a node's continuous relaxation
         * and also on estimates of the integer infeasibilities. Chooses the node with
         * the lowest node estimate.
         */
        public static final int BestEst    = 2;
        /**
	 * An alternative method for BestEst; selects the node that has the lowest
	 * alternative node estimate.
	 */
        public static final int BestEstAlt = 3;
    }

    /**
     * This parameter determines the duration of distributed ramp-up phase.
     */
    public static class DistMIPRampupDuration {

        /**
	 * Disables the ramp-up procedure.
	 */
	public static final int RampupDisabled = -1;
	public static final int RampupAuto = 0;
	/**
	 * Let CPLEX turn on ramp-up when hard subproblems are encountered.
	 */
	public static final int RampupDynamic = 1;
	/**
	 * Always turn on ramp-up.
	 */
	public static final int RampupInfinite = 2;
       }

    /**
     * This parameter determines the partial pricing setting for a primal simplex
     * optimizer.
     */
    public static class PrimalPricing {

        /**
         * Partial pricing search.
         */
	public static final int Partial     = -1;
        /**
         * Default setting, i.e., CPLEX makes the decision.
         */
	public static final int Auto        =  0;
        /**
         * Devex pricing.
	 */
	public static final int Devex       =  1;
        /**
         * Steepest edge pricing with slack initial norms.
         */
	public static final int Steep       =  2;
        /**
         * Quick-start steepest edge pricing.
         */
	public static final int SteepQStart =  3;
        /**
         * Full pricing search.
         */
	public static final int Full        =  4;
    }

    /**
     * This parameter determines the pricing setting for a dual simplex
     * optimizer.
     */
    public static class DualPricing {
        /**
         * Default setting, i.e., CPLEX makes the decision.
         */
	public static final int Auto      = 0;
        /**
         * Full pricing search.
         */
	public static final int Full      = 1;
        /**
         * Steepest edge pricing with slack initial norms.
         */
	public static final int Steep     = 2;
        /**
         * Full steepest edge pricing with dynamic initial norms.
         */
	public static final int FullSteep = 3;
        /**
         * Quick-start steepest edge pricing.
         */
	public static final int SteepQStart = 4;
        /**
         * Devex pricing.
         */
	public static final int Devex     = 5;
    }

    /**
     * This parameter specifies which parallel optimizer  to use.
     */
    public static class ParallelMode {
        /**
         * Default setting which lets CPLEX choose the optimizer.
	 */
	public static final int Auto          = ilog.cplex.cppimpl.IloCplex.Parallel_Mode.AutoParallel.mySwigValue();
        /**
         * Deterministic parallel optimizer.
         */
	public static final int Deterministic = ilog.cplex.cppimpl.IloCplex.Parallel_Mode.Deterministic.mySwigValue();
        /**
         * Opportunistic parallel optimizer.
	 */
	public static final int Opportunistic = ilog.cplex.cppimpl.IloCplex.Parallel_Mode.Opportunistic.mySwigValue();
    }

    /**
     * The parameter sets the strategy CPLEX uses to solve a MIP problem.
     */
    public static class MIPSearch {
        /**
	 * Default setting, i.e., CPLEX makes the decision.
	 */
	public static final int Auto        = ilog.cplex.cppimpl.IloCplex.MIPsearch.AutoSearch.mySwigValue();
        /**
	 * Traditional search that disables features that are incompatible with traditional
	 * branch and cut method.
	 */
	public static final int Traditional = ilog.cplex.cppimpl.IloCplex.MIPsearch.Traditional.mySwigValue();
        /**
         * Dynamic search.
	 */
	public static final int Dynamic     = ilog.cplex.cppimpl.IloCplex.MIPsearch.Dynamic.mySwigValue();
    }



    //
    // ----- Static classes for parameter values
    //     

    /**
     * This class is the abstract base for the definition of parameters.
     */
    public static abstract class Parameter {
        /**
         * Each Parameter subclass reports exactly one of these codes from getType. The values must
         * stay distinct so that callers can switch on them.
         */
        public static final int IntType     = 0;
        public static final int DoubleType  = 1;
        public static final int BooleanType = 2;
        public static final int StringType  = 3;
        public static final int LongType    = 4;
        public static final int UnknownType = 5;

    /**
     * This method returns the type.
     */
        public abstract int getType();
    }

    /**
     * This class creates a new parameter and its associated <tt>key</tt>.
     */
    public static class IntParameter extends Parameter {
        /**
         * This holds a key and value pair with no validation. Nothing checks the value against the
         * parameter's range here.
         */
        private IntParam _key;
        private int _value;

    /**
     * This constructor calls a new <tt>IntParameter</tt> from <tt>IntParam, key</tt>.
     * @param key An <tt>IntParam</tt>.
     * @param value An integer.
     */
        public IntParameter(IntParam key, int value) {
            // The key and value are set once here and only read afterwards, so the pair cannot
            // change after construction.
            _key   = key;
            _value = value;
        }

        public int getType() { return IntType; }

    /**
     * This method returns the IntParam key.
     */
        public IntParam getKey() { return _key; }

    /**
     * This method returns the parameter value.
     */
        public int getValue() { return _value; }
    }

    /**
     * This class creates a new parameter and its associated <tt>key</tt>.
     */
    public static class LongParameter extends Parameter {
        /**
         * The value is kept as a long, so unlike the int getter no narrowing happens in this
         * holder.
         */
        private LongParam _key;
        private long _value;

    /**
     * This constructor calls a new <tt>LongParameter</tt> from <tt>LongParam, key</tt>.
     * @param key A <tt>LongParam</tt>.
     * @param value A long.
     */
        public LongParameter(LongParam key, long value) {
            _key   = key;
            _value = value;
        }

        public int getType() { return LongType; }

    /**
     * This method returns the LongParam key.
     */
        public LongParam getKey() { return _key; }

    /**
     * This method returns the parameter value.
     */
        public long getValue() { return _value; }
    }

    /**
     * This class creates a new parameter and its associated <tt>key</tt>.
     */
    public static class DoubleParameter extends Parameter {
        private DoubleParam _key;
        private double _value;

    /**
     * This constructor calls a new <tt>DoubleParameter</tt> from <tt>DoubleParam key</tt>.
     * @param key A <tt>DoubleParam</tt>.
     * @param value A double.
     */
        public DoubleParameter(DoubleParam key, double value) { 
            _key   = key;
            _value = value;
        }

        public int getType() { return DoubleType; }

    /**
     * This method returns the DoubleParam key.
     */
        public DoubleParam getKey() { return _key; }

    /**
     * This method returns the parameter value.
     */
        public double getValue() { return _value; }
    }

    /**
     * This class creates a new parameter and its associated <tt>key</tt>.
     */
    public static class BooleanParameter extends Parameter {
        private BooleanParam _key;
        private boolean _value;

    /**
     * This constructor calls a new <tt>BooleanParameter</tt> from <tt>BooleanParam key</tt>.
     * @param key A <tt>BooleanParam</tt>.
     * @param value A boolean.
     */
        public BooleanParameter(BooleanParam key, boolean value) {
            _key   = key;
            _value = value;
        }

        public int getType() { return BooleanType; }

    /**
     * This method returns the BooleanParam key.
     */
        public BooleanParam getKey() { return _key; }

    /**
     * This method returns the parameter value.
     */
        public boolean getValue() { return _value; }
    }

    /**
     * This class creates a new parameter and its associated <tt>key</tt>.
     */
    public static class StringParameter extends Parameter {
        private StringParam _key;
        /**
         * The string is stored as given, including null. Nothing is checked when the object is
         * built.
         */
        private String _value;

    /**
     * This constructor calls a new <tt>StringParameter</tt> from <tt>StringParam key</tt>.
     * @param key A <tt>StringParam</tt>.
     * @param value A string.
     */
        public StringParameter(StringParam key, String value) {
            _key   = key;
            _value = value;
        }

        public int getType() { return StringType; }

    /**
     * This method returns the StringParam key.
     */
        public StringParam getKey() { return _key; }

    /**
     * This method returns the parameter value.
     */
        public String getValue() { return _value; }
    }



    //
    // ----- Delete mode
    //     



    /**
     * This class is similar to a typesafe enum feature.
     * <p>
     * It creates indexes that represent restoration modes of the basis after
     * removing a range of rows or columns from a linear program.  
     * 
     */
    public static class DeleteMode 
    {
	/**
	 * Leaves the current basis as is.
	 */
	public static final DeleteMode LeaveBasis = new
	    DeleteMode(ilog.cplex.cppimpl.IloCplex.DeleteMode.LeaveBasis);
	/**
	 * Resets the basis to the default advanced start basis.
	 */
	public static final DeleteMode FixBasis   = new
	    DeleteMode(ilog.cplex.cppimpl.IloCplex.DeleteMode.FixBasis);
	/**
	 * This is the native enum value that setDeleteMode passes to the native object.
	 */
	ilog.cplex.cppimpl.IloCplex.DeleteMode _v;
	/**
	 * The constructor is private, so LeaveBasis and FixBasis are the only instances. Comparing
	 * them with == is therefore enough.
	 */
	private DeleteMode(ilog.cplex.cppimpl.IloCplex.DeleteMode v) { _v = v;}
    }

    /**
     * This method is used to set a behavior for restoring
     * the basis after deleting a range of rows or columns.
     *
     * @param mode The basis restoration mode.
     */
    public void setDeleteMode(DeleteMode mode) {
        // getDeleteMode returns this field and never asks the native side. The field and the
        // native setting are kept in step only by this method assigning both.
        _deleteMode=mode; 
	// This runs after the field is updated, so the Java copy already holds the new mode when the
	// native call is made.
	getCplexImpl().setDeleteMode(mode._v);
    }

    /**
     * This method returns the basis restoration mode.
     */
    public DeleteMode getDeleteMode() { 
        return _deleteMode;
    }


    //
    // ----- Status
    //     

    /**
     * This class is similar to a typesafe enum feature.
     * <p>
     * It creates indexes that represent states of an optimization problem solved
     * by Cplex.  These states can be queried using the methods
     * <tt>getCplexStatus()</tt> 
     * and 
     * <tt>getCplexSubStatus()</tt>.
     * 
     */
    public static class CplexStatus {
        /**
         * The constructor is package-private, so only the predefined constants in this class are
         * created from outside code.
         */
        CplexStatus(int status,String name) {
            _status=status;
            _name=name;
        }

        public static final CplexStatus Unknown                   = new CplexStatus(0,"Unknown");
        /**
         * The int copies exist because switch case labels must be compile-time constants, and
         * CplexStatus objects cannot be used there. Each *_Status value must stay equal to the
         * number passed to its object's constructor, or getStatus returns the wrong object.
         */
        static final int Unknown_Status = 0;

        public static final CplexStatus Optimal                   = new CplexStatus(1,"Optimal");
        static final int Optimal_Status = 1;
            
        public static final CplexStatus Unbounded                 = new CplexStatus(2,"Unbounded");
        static final int Unbounded_Status = 2;

        public static final CplexStatus Infeasible                = new CplexStatus(3,"Infeasible");
        static final int Infeasible_Status = 3;

        public static final CplexStatus InfOrUnbd                 = new CplexStatus(4,"InfOrUnbd");
        static final int InfOrUnbd_Status = 4;

        public static final CplexStatus OptimalInfeas             = new CplexStatus(5,"OptimalInfeas");
        static final int OptimalInfeas_Status = 5;

        public static final CplexStatus NumBest                   = new CplexStatus(6,"NumBest");
        static final int NumBest_Status = 6;

        public static final CplexStatus FeasibleRelaxedSum        = new CplexStatus(14,"FeasibleRelaxedSum");
        static final int FeasibleRelaxedSum_Status = 14;
            
        public static final CplexStatus OptimalRelaxedSum         = new CplexStatus(15,"OptimalRelaxedSum");
        static final int OptimalRelaxedSum_Status = 15;

        public static final CplexStatus FeasibleRelaxedInf        = new CplexStatus(16,"FeasibleRelaxedInf");
        static final int FeasibleRelaxedInf_Status = 16;

        public static final CplexStatus OptimalRelaxedInf         = new CplexStatus(17,"OptimalRelaxedInf");
        static final int OptimalRelaxedInf_Status = 17;

        public static final CplexStatus FeasibleRelaxedQuad       = new CplexStatus(18,"FeasibleRelaxedQuad");
        static final int FeasibleRelaxedQuad_Status = 18;

        public static final CplexStatus OptimalRelaxedQuad        = new CplexStatus(19,"OptimalRelaxedQuad");
        static final int OptimalRelaxedQuad_Status = 19;

        public static final CplexStatus AbortRelaxed              = new CplexStatus(126,"AbortRelaxed");
        static final int AbortRelaxed_Status = 126;

        public static final CplexStatus AbortObjLim               = new CplexStatus(12,"AbortObjLim");
        static final int AbortObjLim_Status = 12;

        public static final CplexStatus AbortPrimObjLim           = new CplexStatus(21,"AbortPrimObjLim");
        static final int AbortPrimObjLim_Status = 21;

        public static final CplexStatus AbortDualObjLim           = new CplexStatus(22,"AbortDualObjLim");
        static final int AbortDualObjLim_Status = 22;

        public static final CplexStatus AbortItLim                = new CplexStatus(10,"AbortItLim");
        static final int AbortItLim_Status = 10;

        public static final CplexStatus AbortTimeLim              = new CplexStatus(11,"AbortTimeLim");
        static final int AbortTimeLim_Status = 11;

        public static final CplexStatus AbortDetTimeLim           = new CplexStatus(25,"AbortDetTimeLim");
        static final int AbortDetTimeLim_Status = 25;

        public static final CplexStatus AbortUser                 = new CplexStatus(13,"AbortUser");
        static final int AbortUser_Status = 13;

        public static final CplexStatus OptimalFaceUnbounded      = new CplexStatus(20,"OptimalFaceUnbounded");
        static final int OptimalFaceUnbounded_Status = 20;

        public static final CplexStatus OptimalTol                = new CplexStatus(102,"OptimalTol");
        static final int OptimalTol_Status = 102;
            
        public static final CplexStatus SolLim                    = new CplexStatus(104,"SolLim");
        static final int SolLim_Status = 104;

        /**
         * This status prints as "SolLim", the same text as SolLim (104), but its value is 128.
         * Only getValue and equals tell the two apart, not toString.
         */
        public static final CplexStatus PopulateSolLim            = new CplexStatus(128,"SolLim");
        static final int PopulateSolLim_Status = 128;

        public static final CplexStatus OptimalPopulated          = new CplexStatus(129,"OptimalPopulated");
        static final int OptimalPopulated_Status = 129;

        public static final CplexStatus OptimalPopulatedTol       = new CplexStatus(130,"OptimalPopulatedTol");
        static final int OptimalPopulatedTol_Status = 130;

        public static final CplexStatus NodeLimFeas               = new CplexStatus(105,"NodeLimFeas");
        static final int NodeLimFeas_Status = 105;
            
        public static final CplexStatus NodeLimInfeas             = new CplexStatus(106,"NodeLimInfeas");
        static final int NodeLimInfeas_Status = 106;

        public static final CplexStatus FailFeas                  = new CplexStatus(109,"FailFeas");
        static final int FailFeas_Status = 109;
            
        public static final CplexStatus FailInfeas                = new CplexStatus(110,"FailInfeas");
        static final int FailInfeas_Status = 110;

        public static final CplexStatus MemLimFeas                = new CplexStatus(111,"MemLimFeas");
        static final int MemLimFeas_Status = 111;

        public static final CplexStatus MemLimInfeas              = new CplexStatus(112,"MemLimInfeas");
        static final int MemLimInfeas_Status = 112;

        public static final CplexStatus FailFeasNoTree            = new CplexStatus(116,"FailFeasNoTree");
        static final int FailFeasNoTree_Status = 116;

        public static final CplexStatus FailInfeasNoTree          = new CplexStatus(117,"FailInfeasNoTree");
        static final int FailInfeasNoTree_Status = 117;

        public static final CplexStatus ConflictFeasible          = new CplexStatus(30,"ConflictFeasible");
        static final int ConflictFeasible_Status = 30;

        public static final CplexStatus ConflictMinimal           = new CplexStatus(31,"ConflictMinimal");
        static final int ConflictMinimal_Status = 31;

        public static final CplexStatus ConflictAbortContradiction= new CplexStatus(32,"ConflictAbortContradiction");
        static final int ConflictAbortContradiction_Status = 32;

        public static final CplexStatus ConflictAbortTimeLim      = new CplexStatus(33,"ConflictAbortTimeLim");
        static final int ConflictAbortTimeLim_Status = 33;

        public static final CplexStatus ConflictAbortDetTimeLim   = new CplexStatus(39,"ConflictAbortDetTimeLim");
        static final int ConflictAbortDetTimeLim_Status = 39;

        public static final CplexStatus ConflictAbortItLim        = new CplexStatus(34,"ConflictAbortItLim");
        static final int ConflictAbortItLim_Status = 34;

        public static final CplexStatus ConflictAbortNodeLim      = new CplexStatus(35,"ConflictAbortNodeLim");
        static final int ConflictAbortNodeLim_Status = 35;

        public static final CplexStatus ConflictAbortObjLim       = new CplexStatus(36,"ConflictAbortObjLim");
        static final int ConflictAbortObjLim_Status = 36;

        public static final CplexStatus ConflictAbortMemLim       = new CplexStatus(37,"ConflictAbortMemLim");
        static final int ConflictAbortMemLim_Status = 37;

        public static final CplexStatus ConflictAbortUser         = new CplexStatus(38,"ConflictAbortUser");
        static final int ConflictAbortUser_Status = 38;

        public static final CplexStatus Feasible                  = new CplexStatus(23,"Feasible");
        static final int Feasible_Status = 23;

        public static final CplexStatus FirstOrder                = new CplexStatus(24,"FirstOrder");
        static final int FirstOrder_Status = 24;

        public static final CplexStatus RelaxationUnbounded = new CplexStatus(133,
				"RelaxationUnbounded");

        static final int RelaxationUnbounded_Status = 133;

        /**
         * This is the numeric code used by equals and by the mapping in getStatus.
         */
        final int getValue() { return _status; }
        static CplexStatus getStatus(int status) {
            switch (status) {

            case Unknown_Status: 
                return Unknown;
            case Optimal_Status: 
                return Optimal;
            case Unbounded_Status: 
                return Unbounded;
            case Infeasible_Status: 
                return Infeasible;
            case InfOrUnbd_Status: 
                return InfOrUnbd;
            case OptimalInfeas_Status: 
                return OptimalInfeas;
            case NumBest_Status: 
                return NumBest;
            case FeasibleRelaxedSum_Status: 
                return FeasibleRelaxedSum;
            case OptimalRelaxedSum_Status:
                return OptimalRelaxedSum;
            case FeasibleRelaxedInf_Status: 
                return FeasibleRelaxedInf;
            case OptimalRelaxedInf_Status: 
                return OptimalRelaxedInf;
            case FeasibleRelaxedQuad_Status: 
                return FeasibleRelaxedQuad;
            case OptimalRelaxedQuad_Status: 
                return OptimalRelaxedQuad;
            case AbortRelaxed_Status: 
                return AbortRelaxed;
            case AbortObjLim_Status: 
                return AbortObjLim;
            case AbortPrimObjLim_Status: 
                return AbortPrimObjLim;
            case AbortDualObjLim_Status: 
                return AbortDualObjLim;
            case AbortItLim_Status: 
                return AbortItLim;
            case AbortTimeLim_Status: 
                return AbortTimeLim;
            case AbortDetTimeLim_Status:
                return AbortDetTimeLim;
            case AbortUser_Status: 
                return AbortUser;
            case OptimalFaceUnbounded_Status: 
                return OptimalFaceUnbounded;
            case OptimalTol_Status: 
                return OptimalTol;
            case SolLim_Status: 
                return SolLim;
            case PopulateSolLim_Status: 
                return PopulateSolLim;
            case OptimalPopulated_Status: 
                return OptimalPopulated;
            case OptimalPopulatedTol_Status:
                return OptimalPopulatedTol;
            case NodeLimFeas_Status: 
                return NodeLimFeas;
            case NodeLimInfeas_Status: 
                return NodeLimInfeas;
            case FailFeas_Status: 
                return FailFeas;
            case FailInfeas_Status: 
                return FailInfeas;
            case MemLimFeas_Status: 
                return MemLimFeas;
            case MemLimInfeas_Status: 
                return MemLimInfeas;
            case FailFeasNoTree_Status: 
                return FailFeasNoTree;
            case FailInfeasNoTree_Status: 
                return FailInfeasNoTree;
            case ConflictFeasible_Status: 
                return ConflictFeasible;
            case ConflictMinimal_Status: 
                return ConflictMinimal;
            case ConflictAbortContradiction_Status: 
                return ConflictAbortContradiction;
            case ConflictAbortTimeLim_Status: 
                return ConflictAbortTimeLim;
            case ConflictAbortDetTimeLim_Status: 
                return ConflictAbortDetTimeLim;
            case ConflictAbortItLim_Status: 
                return ConflictAbortItLim;
            case ConflictAbortNodeLim_Status: 
                return ConflictAbortNodeLim;
            case ConflictAbortObjLim_Status: 
                return ConflictAbortObjLim;
            case ConflictAbortMemLim_Status: 
                return ConflictAbortMemLim;
            case ConflictAbortUser_Status: 
                return ConflictAbortUser;
            case Feasible_Status: 
                return Feasible;
            case FirstOrder_Status: 
                return FirstOrder;
            case RelaxationUnbounded_Status: 
				return RelaxationUnbounded;
            // Further native codes that map onto one of the statuses above
            case 101:
                return Optimal;
            case 103:
                return Infeasible;
            case 107:
                return AbortTimeLim;
            case 108:
                return AbortTimeLim;
            case 113:
                return AbortUser;
            case 114:
                return AbortUser;
            case 115:
                return OptimalInfeas;
            case 118:
                return Unbounded;
            case 119:
                return InfOrUnbd;
            case 131:
                return AbortDetTimeLim;
            case 132:
                return AbortDetTimeLim;
            // Any code not listed, such as 7, becomes Unknown. The result then cannot be told
            // apart from a real status of 0.
            default:
                return Unknown;   
            }
        }

        public String toString() {
            return  _name;
        }

        /**
         * Equality compares only the numeric code and ignores the name. Two objects with the same
         * code are equal even if they were built separately.
         */
        public boolean equals(Object obj) {
            if (obj instanceof CplexStatus) {
                return ((CplexStatus)obj).getValue()==getValue();
            }
            
            return false;
        }
        

        /**
         * The code and name are set only in the constructor. equals depends on _status not
         * changing.
         */
        int _status;
        String _name;
    }

    /**
     * This method returns the general status of the optimization as an index into an object
     * of type <tt>CplexStatus</tt>.
     */
    public CplexStatus getCplexStatus() throws IloException {
        // The result comes from getStatus, so it may stand for several native codes. See
        // getCplexIntStatus for the exact number.
        return CplexStatus.getStatus(getCplexIntStatus()); 
    }

    /**
     * Returns the raw native status code without the folding done in getStatus. For example, 101
     * stays 101 here.
     */
    final int getCplexIntStatus() throws IloException {
        int status;
        // mySwigValue yields the native enum's integer. Everything else in this class keys on that
        // number.
        status = _cplexImpl.getCplexStatus().mySwigValue();
        return status;
    }

    /**
     * This method returns the sub-status of an optimization as an index into an object
     * of type <tt>CplexStatus</tt>.
     */
    public CplexStatus getCplexSubStatus() throws IloException {
        // The sub-status goes through the same mapping as the main status, so the same folding of
        // native codes into shared statuses applies.
        int status = _cplexImpl.getCplexSubStatus().mySwigValue();
        return CplexStatus.getStatus(status);
    }

    /**
     * This method returns the algorithm CPLEX used to solve the problem as an integral index.
     */
    public int getAlgorithm() throws IloException {
        // Returned as the raw native integer, with no mapping to a Java type.
        return _cplexImpl.getAlgorithm().mySwigValue();
    }

    /**
     * This method returns the sub-algorithm corresponding to solving
     * the problem as an integral index.
     */
    public int getSubAlgorithm() throws IloException {
        // Returned as the raw native integer, like getAlgorithm.
        return getCplexImpl().getSubAlgorithm().mySwigValue();
    }

    //
    // ----- Solution queries
    //  

    /** 
     * This method returns the value of the objective function at the current solution.
     */
    public double getObjValue() throws IloException {
        return _cplexImpl.getObjValue(); }

    public double getObjValue(int soln) throws IloException {
        return _cplexImpl.getObjValue(soln); }

    public double getBestObjValue() throws IloException {
        return _cplexImpl.getBestObjValue(); }

    public double getCutoff() throws IloException {
        return _cplexImpl.getCutoff();
    }

    /** 
     * This method returns the current solution values of no more than
     * <tt>count</tt> consecutive variables starting from <tt>first</tt>
     * in instance <tt>obj</tt>. 
     * <p>
     * If the first and last positions are out of range
     * or if the current solution is not defined an exception is thrown.
     * @param obj The LP matrix.
     */
    public double[] getValues(IloLPMatrix obj) throws IloException, UnknownObjectException {
        // Covers every column of the matrix, from 0 to getNcols(), so the result length equals the
        // column count.
        return getValues(obj, 0, obj.getNcols()); }

    public double[] getValues(IloLPMatrix obj, int soln) throws IloException, UnknownObjectException {
        return getValues(obj, 0, obj.getNcols(), soln); }

    public double[] getValues(IloLPMatrix obj, int first, int count) throws IloException, UnknownObjectException {
        // The matrix columns are read through its variable array, so first and count index into
        // getNumVars().
        return getValues(obj.getNumVars(), first, count);
    }

    public double[] getValues(IloLPMatrix obj, int first, int count, int soln)
        throws IloException, UnknownObjectException {
        // The same column slicing applies as in the overload without soln, here for the chosen
        // solution.
        return getValues(obj.getNumVars(), first, count, soln);
    }

    /** 
     * This method returns the current solution value of the variable <tt>var</tt> when a solution
     * exists. In case of a non-ranged instance, <tt>IloCplex</tt> throws an exception.
     */
    public double getValue(IloNumVar var) throws IloException, UnknownObjectException {
        // Integer variables must be converted through the int-variable path to reach the native
        // object. Their value still comes back as a double.
        if (var instanceof IloIntVar)
            return _cplexImpl.getValue(IloConcertUtils.ToCppIloIntVar(var));
	else 
            return _cplexImpl.getValue(IloConcertUtils.ToCppIloNumVar(var));
	}

    public double getValue(IloNumVar var, 
                           int soln) throws IloException, UnknownObjectException {
        // The int/num split works the same as in the single-argument getValue, with soln forwarded
        // unchanged.
        if (var instanceof IloIntVar)
            return _cplexImpl.getValue(IloConcertUtils.ToCppIloIntVar(var), soln);
	else 
            return _cplexImpl.getValue(IloConcertUtils.ToCppIloNumVar(var), soln);
    }

    /** 
     * This method returns <tt>var.size()</tt> consecutive values of the solution of the CPLEX instance
     * starting from <tt>first</tt>. If either the first or last positions are out of range,
     * or if the current solution is not defined, an exception is thrown.
     */
    public double[] getValues(IloNumVar[] var) 
        throws IloException, UnknownObjectException {
        // The whole array is queried from index 0. A null array fails on var.length before any
        // native call is made.
        return getValues(var, 0, var.length); }
    public double[]getValues(IloNumVar[] var, int soln) 
        throws IloException, UnknownObjectException {
        // This covers the whole array, with soln forwarded unchanged.
        return getValues(var, 0, var.length, soln); }

    public double[] getValues(IloNumVar[] var, int first, int count) throws IloException, UnknownObjectException {
        // The native result array is sized to count, one slot per requested variable. For example,
        // count 0 asks for an empty result.
        IloNumArray vals = new IloNumArray(getEnvImpl(),count);
        // Only the slice var[first] up to var[first+count-1] is converted and queried. For
        // example, first 2 and count 3 reads var[2], var[3] and var[4].
        _cplexImpl.getValues(vals, IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, first, count));
        // The values are copied into a Java array before end() is called, because the native array
        // must not be read after it is released.
        double [] ret = IloConcertUtils.ToWrIloNumArray(vals);
        vals.end();
        return ret;
    }

    public double[] getValues(IloNumVar[] var, int first, int count, int soln) throws IloException, UnknownObjectException {
        IloNumArray vals = new IloNumArray(getEnvImpl(),count);
        // This works like the overload without soln, with soln passed straight through to the
        // native query to pick the solution that is read.
        _cplexImpl.getValues(vals, IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, first, count), soln);
        double [] ret = IloConcertUtils.ToWrIloNumArray(vals);
        vals.end();
        return ret;
    }
    
}
