package ilog.cplex;
import ilog.concert.IloMPModeler;
import ilog.concert.IloModelerAdv;
import ilog.concert.IloModelerAdvImpl;

/**
 * Beyond what it inherits, this class declares only the nested IntParam table of named integer
 * parameters.
 */
public class IloCplex extends IloModelerAdvImpl implements IloMPModeler, IloModelerAdv {

    // Each named integer parameter is a singleton subclass that reports
    // its name and numeric code.
    public abstract static class IntParam {
        /**
         * Numeric code of the parameter. Codes are not unique: Deterministic and ParallelMode both
         * return 1109, so anything keyed on getValue() alone treats them as one parameter, and
         * only toString() tells them apart.
         */
        public abstract int getValue();
        /**
         * Defaults to false. Of the constants declared here, only AggFill, NzReadLim, QPNzReadLim,
         * BasInterval, ItLim, SiftItLim, BarItLim and BarMaxCor override it to return true. A new
         * parameter keeps false unless it overrides this too.
         */
        public boolean alsoLong() { return false; }


        /**
         * Every parameter follows this pattern: a private subclass fixes the name and code, and
         * one public static final field holds its only instance created here. That makes the
         * fields the sole way in from outside IntParam, and lets the declared constants be
         * compared with == among themselves.
         */
        private static class _AdvInd extends IntParam {
            /**
             * toString() is the only name a parameter carries. For every constant here it equals
             * the field name exactly, and nothing checks that, so a rename must change both.
             */
            public String  toString()  { return "AdvInd";  }
            public int     getValue()  { return 1001; }
        }
        /**
         * The static final fields are initialised in declaration order when IntParam is first
         * initialised. Adding a parameter needs a new subclass and a new field, with name and code
         * kept in step by hand.
         */
        public static final IntParam AdvInd = new _AdvInd();

        private static class _RootAlg extends IntParam {
            public String  toString()  { return "RootAlg";  }
            public int     getValue()  { return 1062; }
        }
        public static final IntParam RootAlg = new _RootAlg();
        
        private static class _NodeAlg extends IntParam {
            public String  toString()  { return "NodeAlg";  }
            public int     getValue()  { return 2026; }
        }
        public static final IntParam NodeAlg = new _NodeAlg();
        
        private static class _MIPEmphasis extends IntParam {
            public String  toString()  { return "MIPEmphasis";  }
            public int     getValue()  { return 2058; }
        }
        public static final IntParam MIPEmphasis = new _MIPEmphasis();
        
        private static class _AggInd extends IntParam {
            public String  toString()  { return "AggInd";  }
            public int     getValue()  { return 1003; }
        }
        public static final IntParam AggInd = new _AggInd();

        private static class _SolnPoolCapacity extends IntParam {
            public String  toString()  { return "SolnPoolCapacity";  }
            public int     getValue()  { return 2103; }
        }
        public static final IntParam SolnPoolCapacity =
            new _SolnPoolCapacity();

        private static class _SolnPoolReplace extends IntParam {
            public String  toString()  { return "SolnPoolReplace";  }
            public int     getValue()  { return 2104;  }
        }
        public static final IntParam SolnPoolReplace =
            new _SolnPoolReplace();

        private static class _SolnPoolIntensity extends IntParam {
            public String  toString()  { return "SolnPoolIntensity";  }
            public int     getValue()  { return 2107; }
        }
        public static final IntParam SolnPoolIntensity =
            new _SolnPoolIntensity();

        private static class _PopulateLim extends IntParam {
            public String  toString()  { return "PopulateLim";  }
            public int     getValue()  { return 2108; }
        }
        public static final IntParam PopulateLim = new _PopulateLim();

        private static class _ClockType extends IntParam {
            public String  toString()  { return "ClockType";  }
            public int     getValue()  { return 1006; }
        }
        public static final IntParam ClockType = new _ClockType();

        private static class _CraInd extends IntParam {
            public String  toString()  { return "CraInd";  }
            public int     getValue()  { return 1007; }
        }
        public static final IntParam CraInd = new _CraInd();

        private static class _DepInd extends IntParam {
            public String  toString()  { return "DepInd";  }
            public int     getValue()  { return 1008; }
        }
        public static final IntParam DepInd = new _DepInd();

        private static class _PreDual extends IntParam {
            public String  toString()  { return "PreDual";  }
            public int     getValue()  { return 1044;  }
        }
        public static final IntParam PreDual = new _PreDual();

        private static class _PrePass extends IntParam {
            public String  toString()  { return "PrePass";  }
            public int     getValue()  { return 1052; }
        }
        public static final IntParam PrePass = new _PrePass();

        private static class _RelaxPreInd extends IntParam {
            public String  toString()  { return "RelaxPreInd";  }
            public int     getValue()  { return 2034; }
        }
        public static final IntParam RelaxPreInd = new _RelaxPreInd();

        private static class _RepeatPresolve extends IntParam {
            public String  toString()  { return "RepeatPresolve";  }
            public int     getValue()  { return 2064; }
        }
        public static final IntParam RepeatPresolve = new _RepeatPresolve();

        private static class _Symmetry extends IntParam {
            public String  toString()  { return "Symmetry";  }
            public int     getValue()  { return 2059;  }
        }
        public static final IntParam Symmetry = new _Symmetry();

        private static class _DPriInd extends IntParam {
            public String  toString()  { return "DPriInd";  }
            public int     getValue()  { return 1009;  }
        }
        public static final IntParam DPriInd = new _DPriInd();

        private static class _PriceLim extends IntParam {
            public String   toString()  { return "PriceLim";  }
            public int      getValue()  { return 1010;}
        }
        public static final IntParam PriceLim =  new _PriceLim();

        private static class _SimDisplay extends IntParam {
            public String  toString()  { return "SimDisplay";  }
            public int     getValue()  { return 1019;}
        }
        public static final IntParam SimDisplay = new _SimDisplay();

        private static class _NetFind extends IntParam {
            public String  toString()  { return "NetFind";  }
            public int     getValue()  { return 1022;  }

        }
        public static final IntParam NetFind = new _NetFind();

        private static class _PerLim extends IntParam {
            public String  toString()  { return "PerLim";  }
            public int     getValue()  { return 1028; }
        }
        public static final IntParam PerLim = new _PerLim();

        private static class _PPriInd extends IntParam {
            public String  toString()  { return "PPriInd";  }
            public int     getValue()  { return 1029; }
        }
        public static final IntParam PPriInd = new _PPriInd();

        private static class _ReInv extends IntParam {
            public String  toString()  { return "ReInv";  }
            public int     getValue()  { return 1031; }
        }
        public static final IntParam ReInv = new _ReInv();

        private static class _ScaInd extends IntParam {
            public String  toString()  { return "ScaInd";  }
            public int     getValue()  { return 1034;}
        }
        public static final IntParam ScaInd = new _ScaInd();

        private static class _Threads extends IntParam {
            public String  toString()  { return "Threads";  }
            public int     getValue()  { return 1067; }
        }
        public static final IntParam Threads = new _Threads();

        private static class _AuxRootThreads extends IntParam {
            public String  toString()  { return "AuxRootThreads";  }
            public int     getValue()  { return 2139; }
        }
        public static final IntParam AuxRootThreads = new _AuxRootThreads();

        /**
         * Shares code 1109 with ParallelMode below. A map from code to parameter built over these
         * constants keeps only one of the two.
         */
        private static class _Deterministic extends IntParam {
            public String  toString()  { return "Deterministic";  }
            public int     getValue()  { return 1109; }
        }
        public static final IntParam Deterministic = new _Deterministic();

        private static class _SingLim extends IntParam {
            public String  toString()  { return "SingLim";  }
            public int     getValue()  { return 1037; }
        }
        public static final IntParam SingLim = new _SingLim();

        private static class _Reduce extends IntParam {
            public String  toString()  { return "Reduce";  }
            public int     getValue()  { return 1057;}
        }
        public static final IntParam Reduce =  new _Reduce();

        /**
         * Declaration order does not follow the codes. ColReadLim (1023) comes before RowReadLim
         * (1021), so no code can be inferred from a constant's position.
         */
        private static class _ColReadLim extends IntParam {
            public String  toString()  { return "ColReadLim"; }
            public int     getValue()  { return 1023; }
        }
        public static final IntParam ColReadLim = new _ColReadLim();

        private static class _RowReadLim extends IntParam {
            public String  toString()  { return "RowReadLim"; }
            public int     getValue()  { return 1021;}
        }
        public static final IntParam RowReadLim =  new _RowReadLim();

        private static class _SiftDisplay extends IntParam {
            public String  toString()  { return "SiftDisplay"; }
            public int     getValue()  { return 1076;}
        }
        public static final IntParam SiftDisplay = new _SiftDisplay();

        private static class _SiftAlg extends IntParam {
            public String  toString()  { return "SiftAlg";  }
            public int     getValue()  { return 1077; }
        }
        public static final IntParam SiftAlg = new _SiftAlg();

        private static class _BrDir extends IntParam {
            public String  toString()  { return "BrDir"; }
            public int     getValue()  { return 2001; }
        }
        public static final IntParam BrDir = new _BrDir();

        private static class _Cliques extends IntParam {
            public String  toString()  { return "Cliques"; }
            public int     getValue()  { return 2003; }
        }
        public static final IntParam Cliques = new _Cliques();

        private static class _CoeRedInd extends IntParam {
            public String  toString()  { return "CoeRedInd"; }
            public int     getValue()  { return 2004; }
        }
        public static final IntParam CoeRedInd = new _CoeRedInd();

        private static class _Covers extends IntParam {
            public String  toString()  { return "Covers"; }
            public int     getValue()  { return 2005; }
        }
        public static final IntParam Covers = new _Covers();

        private static class _MIPDisplay extends IntParam {
            public String  toString()  { return "MIPDisplay"; }
            public int     getValue()  { return 2013; }
        }
        public static final IntParam MIPDisplay = new _MIPDisplay();

        private static class _MIPThreads extends IntParam {
            public String  toString()  { return "MIPThreads"; }
            public int     getValue()  { return 2014; }
        }
        public static final IntParam MIPThreads = new _MIPThreads();

        private static class _NodeFileInd extends IntParam {
            public String  toString()  { return "NodeFileInd"; }
            public int     getValue()  { return 2016; }
        }
        public static final IntParam NodeFileInd = new _NodeFileInd();

        private static class _NodeSel extends IntParam {
            public String  toString()  { return "NodeSel"; }
            public int     getValue()  { return 2018; }
        }
        public static final IntParam NodeSel = new _NodeSel();

        private static class _VarSel extends IntParam {
            public String  toString()  { return "VarSel"; }
            public int     getValue()  { return 2028; }
        }
        public static final IntParam VarSel = new _VarSel();

        private static class _BndStrenInd extends IntParam {
            public String  toString()  { return "BndStrenInd";  }
            public int     getValue()  { return 2029; }
        }
        public static final IntParam BndStrenInd = new _BndStrenInd();

        private static class _MIPOrdType extends IntParam {
            public String  toString()  { return "MIPOrdType";  }
            public int     getValue()  { return 2032; }
        }
        public static final IntParam MIPOrdType = new _MIPOrdType();

        private static class _FlowCovers extends IntParam {
            public String  toString()  { return "FlowCovers";  }
            public int     getValue()  { return 2040; }
        }
        public static final IntParam FlowCovers = new _FlowCovers();

        private static class _ImplBd extends IntParam {
            public String  toString()  { return "ImplBd"; }
            public int     getValue()  { return 2041; }
        }
        public static final IntParam ImplBd = new _ImplBd();

        private static class _Probe extends IntParam {
            public String  toString()  { return "Probe"; }
            public int     getValue()  { return 2042; }
        }
        public static final IntParam Probe = new _Probe();

        private static class _GUBCovers extends IntParam {
            public String  toString()  { return "GUBCovers"; }
            public int     getValue()  { return 2044; }
        }
        public static final IntParam GUBCovers = new _GUBCovers();

        private static class _StrongCandLim extends IntParam {
            public String  toString()  { return "StrongCandLim"; }
            public int     getValue()  { return 2045; }
        }
        public static final IntParam StrongCandLim = new _StrongCandLim();

        private static class _StrongThreadLim extends IntParam {
            public String  toString()  { return "StrongThreadLim"; }
            public int     getValue()  { return 2047; }
        }
        public static final IntParam StrongThreadLim =new _StrongThreadLim();

        private static class _FracCand extends IntParam {
            public String  toString()  { return "FracCand"; }
            public int     getValue()  { return 2048; }
        }
        public static final IntParam FracCand = new _FracCand();

        private static class _FracCuts extends IntParam {
            public String  toString()  { return "FracCuts"; }
            public int     getValue()  { return 2049; }
        }
        public static final IntParam FracCuts = new _FracCuts();

        private static class _PreslvNd extends IntParam {
            public String  toString()  { return "PreslvNd"; }
            public int     getValue()  { return 2037; }
        }
        public static final IntParam PreslvNd = new _PreslvNd();

        private static class _FlowPaths extends IntParam {
            public String  toString()  { return "FlowPaths"; }
            public int     getValue()  { return 2051; }
        }
        public static final IntParam FlowPaths = new _FlowPaths();

        private static class _MIRCuts extends IntParam {
            public String  toString()  { return "MIRCuts"; }
            public int     getValue()  { return 2052; }
        }
        public static final IntParam MIRCuts = new _MIRCuts();

        private static class _DisjCuts extends IntParam {
            public String  toString()  { return "DisjCuts"; }
            public int     getValue()  { return 2053; }
        }
        public static final IntParam DisjCuts = new _DisjCuts();

        private static class _AggCutLim extends IntParam {
            public String  toString()  { return "AggCutLim"; }
            public int     getValue()  { return 2054; }
        }
        public static final IntParam AggCutLim = new _AggCutLim();

        private static class _DiveType extends IntParam {
            public String  toString()  { return "DiveType";  }
            public int     getValue()  { return 2060; }
        }
        public static final IntParam DiveType = new _DiveType();

        private static class _BarAlg extends IntParam {
            public String  toString()  { return  "BarAlg"; }
            public int     getValue()  { return 3007; }
        }
        public static final IntParam BarAlg = new _BarAlg();

        private static class _BarColNz extends IntParam {
            public String  toString()  { return "BarColNz"; }
            public int     getValue()  { return 3009; }
        }
        public static final IntParam BarColNz =  new _BarColNz();

        private static class _BarDisplay extends IntParam {
            public String  toString()  { return "BarDisplay"; }
            public int     getValue()  { return 3010; }
        }
        public static final IntParam BarDisplay =new _BarDisplay();

        private static class _BarOrder extends IntParam {
            public String  toString()  { return "BarOrder"; }
            public int     getValue()  { return 3014; }
        }
        public static final IntParam BarOrder = new _BarOrder();

        private static class _BarThreads extends IntParam {
            public String  toString()  { return "BarThreads"; }
            public int     getValue()  { return 3016; }
        }
        public static final IntParam BarThreads = new _BarThreads();

        private static class _BarCrossAlg extends IntParam {
            public String  toString()  { return "BarCrossAlg"; }
            public int     getValue()  { return 3018; }
        }
        public static final IntParam BarCrossAlg = new _BarCrossAlg();

        /**
         * BarStartAlg (3017) is declared after BarCrossAlg (3018). Codes must be read from
         * getValue(), not from neighbouring entries.
         */
        private static class _BarStartAlg extends IntParam {
            public String  toString()  { return "BarStartAlg"; }
            public int     getValue()  { return 3017; }
        }
        public static final IntParam BarStartAlg = new _BarStartAlg();

        private static class _NetPPriInd extends IntParam {
            public String  toString()  { return "NetPPriInd"; }
            public int     getValue()  { return 5004; }
        }
        public static final IntParam NetPPriInd = new _NetPPriInd();

        private static class _NetDisplay extends IntParam {
            public String  toString()  { return "NetDisplay"; }
            public int     getValue()  { return 5005; }
        }
        public static final IntParam NetDisplay = new _NetDisplay();

        private static class _ConflictDisplay extends IntParam {
            public String  toString()  { return "ConflictDisplay"; }
            public int     getValue()  { return 1074; }
        }
        public static final IntParam ConflictDisplay = new _ConflictDisplay();

        private static class _FeasOptMode extends IntParam {
            public String  toString()  { return "FeasOptMode"; }
            public int     getValue()  { return 1084; }
        }
        public static final IntParam FeasOptMode = new _FeasOptMode();

        private static class _ZeroHalfCuts extends IntParam {
            public String  toString()  { return "ZeroHalfCuts"; }
            public int     getValue()  { return 2111; }
        }
        public static final IntParam ZeroHalfCuts = new _ZeroHalfCuts();

        /**
         * Same code as Deterministic (1109). Only the name "ParallelMode" distinguishes this
         * constant.
         */
        private static class _ParallelMode extends IntParam {
            public String  toString()  { return "ParallelMode"; }
            public int     getValue()  { return 1109; }
        }
        public static final IntParam ParallelMode = new _ParallelMode();

        private static class _WriteLevel extends IntParam {
            public String  toString()  { return "WriteLevel"; }
            public int     getValue()  { return 1114; }
        }
        public static final IntParam WriteLevel = new _WriteLevel();

        private static class _FPHeur extends IntParam {
            public String  toString()  { return "FPHeur"; }
            public int     getValue()  { return 2098; }
        }
        public static final IntParam FPHeur = new _FPHeur();

        private static class _MCFCuts extends IntParam {
            public String  toString()  { return "MCFCuts"; }
            public int     getValue()  { return 2134;  }
        }
        public static final IntParam MCFCuts = new _MCFCuts();
        
        private static class _EachCutLim extends IntParam {
            public String  toString()  { return "EachCutLim"; }
            public int     getValue()  { return 2102;  }
        }
        public static final IntParam EachCutLim = new _EachCutLim();
        
        private static class _MIPSearch extends IntParam {
            public String  toString()  { return "MIPSearch"; }
            public int     getValue()  { return 2109; }
        }
        public static final IntParam MIPSearch = new _MIPSearch();

        private static class _MIQCPStrat extends IntParam {
            public String  toString()  { return "MIQCPStrat"; }
            public int     getValue()  { return 2110; }
        }
        public static final IntParam MIQCPStrat = new _MIQCPStrat();
        
        private static class _TuningMeasure extends IntParam {
            public String  toString()  { return "TuningMeasure"; }
            public int     getValue()  { return 1110; }
        }
        public static final IntParam TuningMeasure = new _TuningMeasure();
        
        private static class _TuningRepeat extends IntParam {
            public String  toString()  { return "TuningRepeat"; }
            public int     getValue()  { return 1111; }
        }
        public static final IntParam TuningRepeat = new _TuningRepeat();

        private static class _TuningDisplay extends IntParam {
            public String  toString()  { return "TuningDisplay"; }
            public int     getValue()  { return 1113; }
        }
        public static final IntParam TuningDisplay = new _TuningDisplay();
        
        private static class _MIPKappaStats extends IntParam {
            public String  toString()  { return "MIPKappaStats"; }
            public int     getValue()  { return 2137; }
        }
        public static final IntParam MIPKappaStats = new _MIPKappaStats();
        
        private static class _SolutionTarget extends IntParam {
            public String  toString()  { return "SolutionTarget"; }
            public int     getValue()  { return 1132; }
        }
        public static final IntParam SolutionTarget = new _SolutionTarget();
        
        private static class _RampupDuration extends IntParam {
            public String  toString()  { return "RampupDuration"; }
            public int     getValue()  { return 2163; }
        }
        public static final IntParam RampupDuration = new _RampupDuration();

        /**
         * From here on every parameter overrides alsoLong() to return true; the parameters above
         * keep the default false. The explicit constructors take no arguments and do nothing, so
         * these instances are built the same way as the others.
         */
        private static class _AggFill extends IntParam {
            public _AggFill() {}
            public String  toString()  { return "AggFill";  }
            public int     getValue()  { return 1002; }
            /**
             * Marks AggFill as one of the parameters for which alsoLong() is true.
             */
            public boolean alsoLong()  { return true;    }
        }
        public static final IntParam AggFill = new _AggFill();

        private static class _NzReadLim extends IntParam {
            public _NzReadLim() {}
            public String  toString()  { return "NzReadLim"; }
            public int     getValue()  { return 1024;}
            /**
             * Same override as AggFill.
             */
            public boolean alsoLong()  { return true;}
        }
        public static final IntParam NzReadLim =  new _NzReadLim();

        private static class _QPNzReadLim extends IntParam {
            public _QPNzReadLim() {}
            public String  toString()  { return "QPNzReadLim"; }
            public int     getValue()  { return 4001; }
            /**
             * Same override as AggFill; code 4001 is the only one in the 4000s here.
             */
            public boolean alsoLong()  { return true; }
        }
        public static final IntParam QPNzReadLim = new _QPNzReadLim();

        private static class _BasInterval extends IntParam {
            public _BasInterval() {}
            public String  toString()  { return "BasInterval";  }
            public int     getValue()  { return  1004;   }
            /**
             * Same override as AggFill.
             */
            public boolean alsoLong()  { return true;            }
        }
        public static final IntParam BasInterval = new _BasInterval();

        private static class _ItLim extends IntParam {
            public _ItLim() {}
            public String  toString()  { return "ItLim"; }
            public int     getValue()  { return 1020;   }
            /**
             * Same override as AggFill.
             */
            public boolean alsoLong()  { return true;     }
        }
        public static final IntParam ItLim = new _ItLim();

        private static class _SiftItLim extends IntParam {
            public _SiftItLim() {}
            public String  toString()  { return "SiftItLim"; }
            public int     getValue()  { return 1078;   }
            /**
             * Same override as AggFill.
             */
            public boolean alsoLong()  { return true;            }
        }
        public static final IntParam SiftItLim = new _SiftItLim();

        private static class _BarItLim extends IntParam {
            public _BarItLim() {}
            public String  toString()  {return "BarItLim"; }
            public int     getValue()  { return 3012; }
            /**
             * Same override as AggFill.
             */
            public boolean alsoLong()  { return true;                     }
        }
        public static final IntParam BarItLim = new _BarItLim();

        private static class _BarMaxCor extends IntParam {
            public _BarMaxCor() {}
            public String  toString()  { return "BarMaxCor"; }
            public int     getValue()  { return 3013; }
            /**
             * Last parameter with alsoLong() true; the full set is the eight subclasses from
             * AggFill to here.
             */
            public boolean alsoLong()  { return true; }
        }
        public static final IntParam BarMaxCor = new _BarMaxCor();
    }


}
