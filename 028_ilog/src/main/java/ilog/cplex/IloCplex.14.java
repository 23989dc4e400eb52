package ilog.cplex;
import ilog.concert.IloException;
import ilog.concert.IloMPModeler;
import ilog.concert.IloModelerAdv;
import ilog.concert.IloModelerAdvImpl;
import ilog.cplex.cppimpl.IloCplex__ParameterSet;

public class IloCplex extends IloModelerAdvImpl implements IloMPModeler, IloModelerAdv {
  private ilog.cplex.cppimpl.IloCplex _cplexImpl;

  /**
   * These are fixed literals, unlike the classes below, which read their values from the native
   * enums. These values do not follow any change in native numbering.
   */
  static public class MIPEmphasis {
    static public final int Balanced = 0;
    static public final int Feasibility = 1;
    static public final int Optimality = 2;
    static public final int BestBound = 3;
    static public final int HiddenFeas = 4;
  }
  public static class ParallelMode {
    /**
     * Values are copied from the native enum's SWIG values, so they match whatever that enum
     * defines. Auto corresponds to AutoParallel.
     */
    static public final int Auto = ilog.cplex.cppimpl.IloCplex.Parallel_Mode.AutoParallel.mySwigValue();
    static public final int Deterministic = ilog.cplex.cppimpl.IloCplex.Parallel_Mode.Deterministic.mySwigValue();
    static public final int Opportunistic = ilog.cplex.cppimpl.IloCplex.Parallel_Mode.Opportunistic.mySwigValue();

  }
  static public class MIPSearch {
    /**
     * Auto corresponds to the native AutoSearch constant, not to a constant named Auto.
     */
    static public final int Auto = ilog.cplex.cppimpl.IloCplex.MIPsearch.AutoSearch.mySwigValue();
    static public final int Traditional = ilog.cplex.cppimpl.IloCplex.MIPsearch.Traditional.mySwigValue();
    static public final int Dynamic = ilog.cplex.cppimpl.IloCplex.MIPsearch.Dynamic.mySwigValue();
  }

  static public class WriteLevel {
    static public final int Auto = ilog.cplex.cppimpl.IloCplex.WriteLevelType.Auto.mySwigValue();
    static public final int AllVars = ilog.cplex.cppimpl.IloCplex.WriteLevelType.AllVars.mySwigValue();
    static public final int NonzeroVars = ilog.cplex.cppimpl.IloCplex.WriteLevelType.NonzeroVars.mySwigValue();
    static public final int DiscreteVars = ilog.cplex.cppimpl.IloCplex.WriteLevelType.DiscreteVars.mySwigValue();
    /**
     * The native constant is spelled NonZeroDiscreteVars, with a capital Z. Renaming either side
     * must keep this mapping.
     */
    static public final int NonzeroDiscreteVars = ilog.cplex.cppimpl.IloCplex.WriteLevelType.NonZeroDiscreteVars.mySwigValue();
  }

  /**
   * Thin wrapper over a native parameter set. It holds the native object by reference, and every
   * setter and getter goes straight through to it, so changes show up in anything else holding the
   * same native set.
   */
  static public class ParameterSet {
    IloCplex__ParameterSet _cppParameterSet;

    /**
     * Package-private, so code outside ilog.cplex obtains sets only through the IloCplex methods
     * below.
     */
    ParameterSet(IloCplex__ParameterSet cppParameterSet) {
      _cppParameterSet=cppParameterSet;
    }
    public void clear() {
      _cppParameterSet.clear();
    }
    public void setParam(IntParam which, int val) {
      // Converts the Java parameter to the native enum by its integer value. getValue() must
      // return a value the native IntParam enum defines. This ties the Java numbering to the
      // native numbering. The other overloads rely on the same rule.
      _cppParameterSet.setIntParam(ilog.cplex.cppimpl.IloCplex.IntParam.swigToEnum(which.getValue()),val);
    }
    public void setParam(StringParam which, String val) {
      _cppParameterSet.setStringParam(ilog.cplex.cppimpl.IloCplex.StringParam.swigToEnum(which.getValue()),val);
    }
    public void setParam(BooleanParam which, boolean val) {
      _cppParameterSet.setBoolParam(ilog.cplex.cppimpl.IloCplex.BoolParam.swigToEnum(which.getValue()),val);
    }

    public void setParam(DoubleParam which, double val) {
      _cppParameterSet.setNumParam(ilog.cplex.cppimpl.IloCplex.NumParam.swigToEnum(which.getValue()),val);
    }

    /**
     * Throws IloException, unlike the setters. A read can fail where a write is not declared to.
     */
    public int getParam(IntParam which) throws IloException {
      return _cppParameterSet.getIntParam(ilog.cplex.cppimpl.IloCplex.IntParam.swigToEnum(which.getValue()));
    }

    public String getParam(StringParam which) throws IloException {
      return  _cppParameterSet.getStringParam(ilog.cplex.cppimpl.IloCplex.StringParam.swigToEnum(which.getValue()));
    }
    public boolean getParam(BooleanParam which) throws IloException {
      return _cppParameterSet.getBoolParam(ilog.cplex.cppimpl.IloCplex.BoolParam.swigToEnum(which.getValue()));
     }
    public double getParam(DoubleParam which) throws IloException {
      return _cppParameterSet.getNumParam(ilog.cplex.cppimpl.IloCplex.NumParam.swigToEnum(which.getValue()));
    }


  }

  /**
   * Builds a new native set bound to this object's environment. It does not start from the current
   * settings; use getParameterSet for those.
   */
  public ParameterSet parameterSet()  throws IloException {
    return ToWrParameterSet(new IloCplex__ParameterSet(getEnvImpl()));
  }
  public ParameterSet getParameterSet()  throws IloException {
    // Starts from the native object's current parameter set rather than from an empty one.
    return  ToWrParameterSet(getCplexImpl().getParameterSet());
  }

  public void setParameterSet(ParameterSet set) throws IloException {
    getCplexImpl().setParameterSet(ToCppParameterSet(set));
  }

  public boolean populate() {
    // Uses the field directly, unlike the parameter-set methods, which go through getCplexImpl().
    // The native result is returned unchanged.
    return _cplexImpl.populate();
  }
  public double getSolnPoolMeanObjValue() {
    return _cplexImpl.getSolnPoolMeanObjValue();
  }
  public int getSolnPoolNsolns() {
    return _cplexImpl.getSolnPoolNsolns();
  }
  public int getSolnPoolNreplaced() {
    return _cplexImpl.getSolnPoolNreplaced();
  }
  public void delSolnPoolSoln(int which) {
    // The index goes to the native call unchecked, so out-of-range values are handled, or
    // rejected, only on the native side.
    _cplexImpl.delSolnPoolSoln(which);
  }
  public void delSolnPoolSolns(int begin, int end) {
    // begin and end are passed through unchanged. No ordering or range check happens in Java.
    _cplexImpl.delSolnPoolSolns(begin,end);
  }
  /*-------------- Parameter definitions -----------------*/
    public static class  Param {
	/**
	 * Each field is an alias for a flat parameter constant. Several aliases share one constant, so
	 * check the right-hand side before treating two names as independent settings.
	 */
	static public IntParam Advance = IntParam.AdvInd;
	static public IntParam ClockType = IntParam.ClockType;
	static public DoubleParam DetTimeLimit = DoubleParam.DetTiLim;
	static public IntParam NodeAlgorithm = IntParam.NodeAlg;
	static public IntParam Parallel = IntParam.ParallelMode;
	static public IntParam RootAlgorithm = IntParam.RootAlg;
	static public IntParam SolutionTarget = IntParam.SolutionTarget;
	static public IntParam Threads = IntParam.Threads;
	static public DoubleParam TimeLimit = DoubleParam.TiLim;
	static public StringParam WorkDir = StringParam.WorkDir;
	static public DoubleParam WorkMem = DoubleParam.WorkMem;
	static public class Barrier {
	  static public IntParam Algorithm  = IntParam.BarAlg;
	  static public IntParam ColNonzeros = IntParam.BarColNz;
	  /**
	   * Maps to BtTol, the same constant as MIP.Strategy.Backtrack, so a value written through
	   * either name is seen through both.
	   */
	  static public DoubleParam ConvergeTol = DoubleParam.BtTol;
	  static public IntParam Crossover = IntParam.BarCrossAlg;
	  static public IntParam Display =IntParam.BarDisplay ;
	  static public IntParam Ordering = IntParam.BarOrder;
	  static public DoubleParam QCPConvergeTol = DoubleParam.BarQCPEpComp;
	  static public IntParam StartAlg = IntParam.BarStartAlg;
	}
	static public class Conflict {
	  static public IntParam Display = IntParam.ConflictDisplay;
	}
	static public class DistMIP {
	  static public class Rampup {
	    /**
	     * Maps to DetTiLim, like the top-level DetTimeLimit, MIP.Limits.ProbeDetTime and
	     * Tune.DetTimeLimit. All four names reach one setting, so writing any of them changes what
	     * the other three read back.
	     */
	    static public DoubleParam DetTimeLimit = DoubleParam.DetTiLim;
	    static public IntParam Duration = IntParam.RampupDuration;
	    static public DoubleParam TimeLimit = DoubleParam.RampupDettimeLim;
	  }
	}
	static public class Emphasis {
	  static public BooleanParam Memory  = BooleanParam.MemoryEmphasis;
	  static public IntParam MIP = IntParam.MIPEmphasis;
	  static public BooleanParam Numerical = BooleanParam.NumericalEmphasis;
	}
	static public class Feasopt {
	  static public IntParam Mode = IntParam.FeasOptMode;
	  static public DoubleParam Tolerance = DoubleParam.EpRelax;
	}
	static public class MIP {
	  static public class Cuts {
	    static public IntParam Cliques = IntParam.Cliques;
	    static public IntParam Covers = IntParam.Covers;
	    static public IntParam Disjunctive = IntParam.DisjCuts;
	    static public IntParam FlowCovers = IntParam.FlowCovers;
	    static public IntParam Gomory = IntParam.FracCuts;
	    static public IntParam GUBCovers = IntParam.GUBCovers;
	    static public IntParam Implied = IntParam.ImplBd;
	    static public IntParam MCFCut = IntParam.MCFCuts;
	    static public IntParam MIRCut = IntParam.MIRCuts;
	    static public IntParam PathCut = IntParam.FlowPaths;
	    static public IntParam ZeroHalfCut = IntParam.ZeroHalfCuts;
	  }
	  static public class Limits {
	    static public IntParam AggForCut = IntParam.AggCutLim;
	    static public IntParam AuxRootThreads = IntParam.AuxRootThreads;
	    static public LongParam CutPasses = LongParam.CutPass;
	    static public DoubleParam CutsFactor  = DoubleParam.CutsFactor;
	    static public IntParam EachCutLimit = IntParam.EachCutLim;
	    static public IntParam GomoryCand = IntParam.FracCand;
	    static public LongParam GomoryPass = LongParam.FracPass;
	    static public LongParam Nodes = LongParam.NodeLim;
	    static public DoubleParam PolishTime = DoubleParam.PolishTime;
	    static public IntParam Populate = IntParam.PopulateLim;
	    /**
	     * Same constant (DetTiLim) as the top-level DetTimeLimit.
	     */
	    static public DoubleParam ProbeDetTime = DoubleParam.DetTiLim;
	    static public DoubleParam ProbeTime = DoubleParam.ProbeTime;
	    static public LongParam RepairTries = LongParam.RepairTries;
	    static public LongParam Solutions = LongParam.IntSolLim;
	    static public IntParam StrongCand = IntParam.StrongCandLim;
	    static public LongParam StrongIt = LongParam.StrongItLim;
	    static public LongParam SubMIPNodeLim = LongParam.SubMIPNodeLim;
	    static public DoubleParam TreeMemory = DoubleParam.TreLim;
	  }
	  static public class PolishAfter {
	    static public DoubleParam AbsMIPGap = DoubleParam.PolishAfterEpAGap;
	    static public DoubleParam DetTime = DoubleParam.PolishAfterTime;
	    static public DoubleParam MIPGap = DoubleParam.PolishAfterEpGap;
	    /**
	     * Same constant (NodeLim) as MIP.Limits.Nodes. Setting one also changes the other.
	     */
	    static public LongParam Nodes = LongParam.NodeLim;
	    static public LongParam Solutions = LongParam.PolishAfterIntSol;
	    /**
	     * Same constant (TiLim) as the top-level TimeLimit and Tune.TimeLimit.
	     */
	    static public DoubleParam Time = DoubleParam.TiLim;
	  }
	  static public class Pool {
	    static public DoubleParam AbsGap = DoubleParam.SolnPoolAGap;
	    static public IntParam Capacity = IntParam.SolnPoolCapacity;
	    static public IntParam Intensity = IntParam.SolnPoolIntensity;
	    static public DoubleParam RelGap = DoubleParam.SolnPoolGap;
	    static public IntParam Replace = IntParam.SolnPoolReplace;
	  }
	  static public class Strategy {
	    static public DoubleParam Backtrack = DoubleParam.BtTol;
	    static public LongParam BBInterval = LongParam.BBInterval;
	    static public IntParam Branch = IntParam.BrDir;
	    static public IntParam Dive = IntParam.DiveType;
	    static public IntParam File = IntParam.NodeFileInd;
	    static public IntParam FPHeur = IntParam.FPHeur;
	    static public LongParam HeuristicFreq = LongParam.HeurFreq;
	    static public IntParam KappaStats = IntParam.MIPKappaStats;
	    static public BooleanParam LBHeur = BooleanParam.LBHeur;
	    static public IntParam MIQCPStrat = IntParam.MIQCPStrat;
	    static public IntParam NodeSelect =  IntParam.NodeSel;
	    static public BooleanParam Order = BooleanParam.MIPOrdInd;
	    static public IntParam PresolveNode =  IntParam.PreslvNd;
	    static public IntParam Probe = IntParam.Probe;
	    static public LongParam RINSHeur = LongParam.RINSHeur;
	    static public IntParam Search = IntParam.MIPSearch;
	    static public IntParam VariableSelect = IntParam.VarSel;
	  }
	  static public class Tolerances {
	    static public DoubleParam AbsMIPGap = DoubleParam.EpAGap;
	    static public DoubleParam Integrality = DoubleParam.EpInt;
	    static public DoubleParam Linearization = DoubleParam.EpLin;
	    static public DoubleParam LowerCutoff = DoubleParam.CutLo;
	    static public DoubleParam MIPGap = DoubleParam.EpGap;
	    static public DoubleParam ObjDifference = DoubleParam.ObjDif;
	    static public DoubleParam RelObjDifference = DoubleParam.RelObjDif;
	    static public DoubleParam UpperCutoff = DoubleParam.CutUp;
	  }
	}
	static public class Network {
	  static public IntParam Display = IntParam.NetDisplay;
	  static public LongParam Iterations = LongParam.NetItLim;
	  static public IntParam NetFind = IntParam.NetFind;
	  static public IntParam Pricing = IntParam.NetPPriInd;
	  static public class Tolerances {
	    static public DoubleParam Feasibility = DoubleParam.NetEpRHS;
	    static public DoubleParam Optimality = DoubleParam.NetEpOpt;
	  }
	}
	static public class Output {
	  static public BooleanParam CloneLog =  BooleanParam.CloneLog;
	  static public StringParam IntSolFilePrefix  = StringParam.IntSolFilePrefix;
	  static public BooleanParam MPSLong = BooleanParam.MPSLongNum;
	  static public IntParam WriteLevel = IntParam.WriteLevel;
	}
	static public class Preprocessing {
	  static public IntParam Aggregator = IntParam.AggInd;
	  static public IntParam BoundStrength  = IntParam.BndStrenInd;
	  static public IntParam CoeffReduce = IntParam.CoeRedInd;
	  static public IntParam Dependency = IntParam.DepInd;
	  static public IntParam Dual = IntParam.PreDual;
	  static public LongParam Fill = LongParam.AggFill;
	  /**
	   * Linear and Dual both map to PreDual, so they can never hold different values.
	   */
	  static public IntParam Linear = IntParam.PreDual;
	  static public IntParam NumPass = IntParam.PrePass;
	  static public BooleanParam Presolve = BooleanParam.PreInd;
	  static public IntParam Reduce = IntParam.Reduce;
	  static public IntParam Relax  = IntParam.RelaxPreInd;
	  static public IntParam RepeatPresolve  = IntParam.RepeatPresolve;
	  static public IntParam Symmetry = IntParam.Symmetry;
	}
	static public class Read {
	  static public IntParam Constraints = IntParam.RowReadLim;
	  static public BooleanParam DataCheck  = BooleanParam.DataCheck;
	  static public StringParam FileEncoding = StringParam.FileEncoding;
	  static public LongParam Nonzeros  = LongParam.NzReadLim;
	  static public LongParam QPNonzeros = LongParam.QPNzReadLim;
	  static public IntParam Scale = IntParam.ScaInd;
	  static public IntParam Variables = IntParam.ColReadLim;
	}
	static public class Sifting {
	  static public IntParam Algorithm = IntParam.SiftAlg;
	  static public IntParam Display = IntParam.SiftDisplay;
	  static public LongParam Iterations = LongParam.SiftItLim;
	}
	static public class Simplex {
	  static public IntParam Crash = IntParam.CraInd;
	  static public IntParam DGradient  = IntParam.DPriInd;
	  static public IntParam Display  = IntParam.SimDisplay;
	  static public IntParam PGradient = IntParam.PPriInd;
	  static public IntParam Pricing = IntParam.PriceLim;
	  static public IntParam Refactor = IntParam.ReInv;
	  static public class Limits {
	    static public LongParam Iterations = LongParam.ItLim;
	    static public DoubleParam LowerObj  = DoubleParam.ObjLLim;
	    static public IntParam Perturbation = IntParam.PerLim;
	    static public IntParam Singularity  = IntParam.SingLim;
	    static public DoubleParam UpperObj =  DoubleParam.ObjULim;
	  }
	  static public class Perturbation {
	    static public DoubleParam Constant = DoubleParam.EpPer;
	    static public BooleanParam Indicator = BooleanParam.PerInd;
	  }
	  static public class Tolerances {
	    static public DoubleParam Feasibility = DoubleParam.EpRHS;
	    static public DoubleParam Markowitz = DoubleParam.EpMrk;
	    static public DoubleParam Optimality = DoubleParam.EpOpt;
	  }
	}
	static public class Tune {
	  static public DoubleParam DetTimeLimit = DoubleParam.DetTiLim;
	  static public IntParam Display = IntParam.TuningDisplay;
	  static public IntParam Measure = IntParam.TuningMeasure;
	  static public IntParam Repeat = IntParam.TuningRepeat;
	  static public DoubleParam TimeLimit = DoubleParam.TiLim;
	}
    }
}
