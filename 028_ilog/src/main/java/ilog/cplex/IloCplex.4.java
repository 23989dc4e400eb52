package ilog.cplex;

import ilog.concert.IloException;
import ilog.concert.IloMPModeler;
import ilog.concert.IloModelerAdv;
import ilog.concert.IloModelerAdvImpl;

public class IloCplex extends IloModelerAdvImpl implements IloMPModeler, IloModelerAdv {

	/**
	 * Native handle that every parameter get and set below goes through; these methods do nothing
	 * on their own besides choosing the int or long entry point.
	 */
	private ilog.cplex.cppimpl.IloCplex _cplexImpl;

	/**
	 * Class representing the integer parameters supported by
	 * {@link IloCplex#setParam(IloCplex.IntParam, int) IloCplex.setParam} and
	 * {@link IloCplex#getParam(IloCplex.IntParam) IloCplex.getParam}.
	 */
	public static abstract class IntParam {

		/**
		 * Each parameter is a private subclass with a single shared instance. toString gives the
		 * parameter name, getValue the numeric id handed to the native enum lookup, and alsoLong
		 * picks the entry point used by setParam, getParam, getMin and getMax.
		 */
		private static class _BBInterval extends IntParam {
			public _BBInterval() {}

			public String toString() { return "BBInterval"; }
			/**
			 * The same id is returned by LongParam.BBInterval. Because alsoLong is true, this id
			 * is looked up in the long enum, so the two ids must stay equal or the int view
			 * reaches a different parameter.
			 */
			public int    getValue() { return 2039; }
            /**
             * True here and in every IntParam below, so each one is actually read and written as a
             * long parameter and narrowed to int on the way out.
             */
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the BBInterval parameter.
		 */
		public static final IntParam BBInterval = new _BBInterval();

		private static class _CutPass extends IntParam {
			public _CutPass() {}

			public String toString() { return "CutPass"; }
			public int    getValue() { return 2056; }
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the CutPass parameter.
		 */
		public static final IntParam CutPass = new _CutPass();

		private static class _FracPass extends IntParam {
			public _FracPass() {}

			public String toString() { return "FracPass"; }
			public int    getValue() { return 2050; }
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the FracPass parameter.
		 */
		public static final IntParam FracPass = new _FracPass();

		private static class _HeurFreq extends IntParam {
			public _HeurFreq() {}

			public String toString() { return "HeurFreq"; }
			public int    getValue() { return 2031; }
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the HeurFreq parameter.
		 */
		public static final IntParam HeurFreq = new _HeurFreq();

		private static class _MIPInterval extends IntParam {
			public _MIPInterval() {}

			public String toString() { return "MIPInterval"; }
			public int    getValue() { return 2013; }
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the MIPInterval parameter.
		 */
		public static final IntParam MIPInterval = new _MIPInterval();

		private static class _NodeLim extends IntParam {
			public _NodeLim() {}

			public String toString() { return "NodeLim"; }
			public int    getValue() { return 2017; }
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the NodeLim parameter.
		 */
		public static final IntParam NodeLim = new _NodeLim();

		private static class _IntSolLim extends IntParam {
			public _IntSolLim() {}

			public String toString() { return "IntSolLim"; }
			public int    getValue() { return 2015; }
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the IntSolLim parameter.
		 */
		public static final IntParam IntSolLim = new _IntSolLim();

		private static class _StrongItLim extends IntParam {
			public _StrongItLim() {}

			public String toString() { return "StrongItLim"; }
			public int    getValue() { return 2046; }
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the StrongItLim parameter.
		 */
		public static final IntParam StrongItLim = new _StrongItLim();

		private static class _RINSHeur extends IntParam {
			public _RINSHeur() {}

			public String toString() { return "RINSHeur"; }
			public int    getValue() { return 2061; }
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the RINSHeur parameter.
		 */
		public static final IntParam RINSHeur = new _RINSHeur();

		private static class _SubMIPNodeLim extends IntParam {
			public _SubMIPNodeLim() {}

			public String toString() { return "SubMIPNodeLim"; }
			public int    getValue() { return 2062; }
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the SubMIPNodeLim parameter.
		 */
		public static final IntParam SubMIPNodeLim = new _SubMIPNodeLim();

		private static class _RepairTries extends IntParam {
			public _RepairTries() {}

			public String toString() { return "RepairTries"; }
			public int    getValue() { return 2067; }
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the RepairTries parameter.
		 */
		public static final IntParam RepairTries = new _RepairTries();

		private static class _PolishAfterNode extends IntParam {
			public _PolishAfterNode() {}

			public String toString() { return "PolishAfterNode"; }
			public int    getValue() { return 2128; }
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the PolishAfterNode parameter.
		 */
		public static final IntParam PolishAfterNode = new _PolishAfterNode();

		private static class _PolishAfterIntSol extends IntParam {
			public _PolishAfterIntSol() {}

			public String toString() { return "PolishAfterIntSol"; }
			public int    getValue() { return 2129; }
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the PolishAfterIntSol parameter.
		 */
		public static final IntParam PolishAfterIntSol = new _PolishAfterIntSol();

		/**
		 * The id is the same as LongParam.NetItLim, as with every IntParam in this class. Keep
		 * each IntParam's id and name in step with its LongParam twin.
		 */
		private static class _NetItLim extends IntParam {
			public _NetItLim() {}

			public String toString() { return "NetItLim"; }
			public int    getValue() { return 5001; }
            public boolean alsoLong() { return true; }
		}

		/**
		 * Object representing the NetItLim parameter.
		 */
		public static final IntParam NetItLim = new _NetItLim();
	}

	/**
	 * Class representing long parameters.
	 */
	public static abstract class LongParam {

		/**
		 * Each LongParam id below has either a matching IntParam with the same name and id, or
		 * none at all. Those without a twin, such as AggFill or ItLim, have no int view.
		 */
		private static class _AggFill extends LongParam {
			public String toString() { return "AggFill"; }
			/**
			 * The id is returned as an int even for long parameters; only the parameter's value is
			 * long.
			 */
			public int    getValue() { return 1002;}
		}

		/**
		 * Object representing the AggFill parameter.
		 */
		public static final LongParam AggFill = new _AggFill();

		private static class _NzReadLim extends LongParam {
			public String toString() { return "NzReadLim"; }
			public int    getValue() { return 1024;}
		}

		/**
		 * Object representing the NzReadLim parameter.
		 */
		public static final LongParam NzReadLim = new _NzReadLim();

		private static class _QPNzReadLim extends LongParam {
			public String toString() { return "QPNzReadLim"; }
			public int    getValue() { return 4001;}
		}

		/**
		 * Object representing the QPNzReadLim parameter.
		 */
		public static final LongParam QPNzReadLim = new _QPNzReadLim();

		private static class _BasInterval extends LongParam {
			public String toString() { return "BasInterval"; }
			public int    getValue() { return 1004;}
		}

		/**
		 * Object representing the BasInterval parameter.
		 */
		public static final LongParam BasInterval = new _BasInterval();

		private static class _ItLim extends LongParam {
			public String toString() { return "ItLim"; }
			public int    getValue() { return 1020; }
		}

		/**
		 * Object representing the ItLim parameter.
		 */
		public static final LongParam ItLim = new _ItLim();

		private static class _SiftItLim extends LongParam {
			public String toString() { return "SiftItLim"; }
			public int    getValue() { return 1078;}
		}

		/**
		 * Object representing the SiftItLim parameter.
		 */
		public static final LongParam SiftItLim = new _SiftItLim();

		private static class _BarItLim extends LongParam {
			public String toString() { return "BarItLim"; }
			public int    getValue() { return 3012;}
		}

		/**
		 * Object representing the BarItLim parameter.
		 */
		public static final LongParam BarItLim = new _BarItLim();

		private static class _BarMaxCor extends LongParam {
			public String toString() { return "BarMaxCor"; }
			public int    getValue() { return 3013;}
		}

		/**
		 * Object representing the BarMaxCor parameter.
		 */
		public static final LongParam BarMaxCor = new _BarMaxCor();

		/**
		 * Twin of IntParam.BBInterval. Changing either id alone splits what the int and long views
		 * refer to.
		 */
		private static class _BBInterval extends LongParam {
			public String toString() { return "BBInterval"; }
			public int    getValue() { return 2039; }
		}

		/**
		 * Object representing the BBInterval parameter.
		 */
		public static final LongParam BBInterval = new _BBInterval();

		private static class _CutPass extends LongParam {
			public String toString() { return "CutPass"; }
			public int    getValue() { return 2056; }
		}

		/**
		 * Object representing the CutPass parameter.
		 */
		public static final LongParam CutPass = new _CutPass();

		private static class _FracPass extends LongParam {
			public String toString() { return "FracPass"; }
			public int    getValue() { return 2050; }
		}

		/**
		 * Object representing the FracPass parameter.
		 */
		public static final LongParam FracPass = new _FracPass();

		private static class _HeurFreq extends LongParam {
			public String toString() { return "HeurFreq"; }
			public int    getValue() { return 2031; }
		}

		/**
		 * Object representing the HeurFreq parameter.
		 */
		public static final LongParam HeurFreq = new _HeurFreq();

		private static class _MIPInterval extends LongParam {
			public String toString() { return "MIPInterval"; }
			public int    getValue() { return 2013; }
		}

		/**
		 * Object representing the MIPInterval parameter.
		 */
		public static final LongParam MIPInterval = new _MIPInterval();

		private static class _NodeLim extends LongParam {
			public String toString() { return "NodeLim"; }
			public int    getValue() { return 2017; }
		}

		/**
		 * Object representing the NodeLim parameter.
		 */
		public static final LongParam NodeLim = new _NodeLim();

		private static class _IntSolLim extends LongParam {
			public String toString() { return "IntSolLim"; }
			public int    getValue() { return 2015; }
		}

		/**
		 * Object representing the IntSolLim parameter.
		 */
		public static final LongParam IntSolLim = new _IntSolLim();

		private static class _StrongItLim extends LongParam {
			public String toString() { return "StrongItLim"; }
			public int    getValue() { return 2046; }
		}

		/**
		 * Object representing the StrongItLim parameter.
		 */
		public static final LongParam StrongItLim = new _StrongItLim();

		private static class _RINSHeur extends LongParam {
			public String toString() { return "RINSHeur"; }
			public int    getValue() { return 2061; }
		}

		/**
		 * Object representing the RINSHeur parameter.
		 */
		public static final LongParam RINSHeur = new _RINSHeur();

		private static class _SubMIPNodeLim extends LongParam {
			public String toString() { return "SubMIPNodeLim"; }
			public int    getValue() { return 2062; }
		}

		/**
		 * Object representing the SubMIPNodeLim parameter.
		 */
		public static final LongParam SubMIPNodeLim = new _SubMIPNodeLim();

		private static class _RepairTries extends LongParam {
			public String toString() { return "RepairTries"; }
			public int    getValue() { return 2067; }
		}

		/**
		 * Object representing the RepairTries parameter.
		 */
		public static final LongParam RepairTries = new _RepairTries();

		private static class _NetItLim extends LongParam {
			public String toString() { return "NetItLim"; }
			public int    getValue() { return 5001; }
		}

		/**
		 * Object representing the NetItLim parameter.
		 */
		public static final LongParam NetItLim = new _NetItLim();

		private static class _PolishAfterNode extends LongParam {
			public String toString() { return "PolishAfterNode"; }
			public int    getValue() { return 2128; }
		}

		/**
		 * Object representing the PolishAfterNode parameter.
		 */
		public static final LongParam PolishAfterNode = new _PolishAfterNode();

		private static class _PolishAfterIntSol extends LongParam {
			public String toString() { return "PolishAfterIntSol"; }
			public int    getValue() { return 2129; }
		}

		/**
		 * Object representing the PolishAfterIntSol parameter.
		 */
		public static final LongParam PolishAfterIntSol = new _PolishAfterIntSol();

		/**
		 * Returns the numeric id of the parameter.
		 */
		public abstract int getValue();
	}

	/**
	 * Class representing double parameters.
	 */
	public static abstract class DoubleParam {

		/**
		 * Same pattern as the integer and long classes: a private subclass per parameter and one
		 * public shared instance. The ids must match the native parameter numbering.
		 */
		private static class _EpMrk extends DoubleParam {
			public String toString() { return "EpMrk"; }
			public int    getValue() { return 1013;}
		}

		/**
		 * Object representing the EpMrk parameter.
		 */
		public static final DoubleParam EpMrk = new _EpMrk();

		private static class _EpOpt extends DoubleParam {
			public String toString() { return "EpOpt"; }
			public int    getValue() { return 1014;}
		}

		/**
		 * Object representing the EpOpt parameter.
		 */
		public static final DoubleParam EpOpt = new _EpOpt();

		private static class _EpPer extends DoubleParam {
			public String toString() { return "EpPer"; }
			public int    getValue() { return 1015;}
		}

		/**
		 * Object representing the EpPer parameter.
		 */
		public static final DoubleParam EpPer = new _EpPer();

		private static class _EpRHS extends DoubleParam {
			public String toString() { return "EpRHS"; }
			public int    getValue() { return 1016;}
		}

		/**
		 * Object representing the EpRHS parameter.
		 */
		public static final DoubleParam EpRHS = new _EpRHS();

		private static class _NetEpOpt extends DoubleParam {
			public String toString() { return "NetEpOpt"; }
			public int    getValue() { return 5002;}
		}

		/**
		 * Object representing the NetEpOpt parameter.
		 */
		public static final DoubleParam NetEpOpt = new _NetEpOpt();

		private static class _NetEpRHS extends DoubleParam {
			public String toString() { return "NetEpRHS"; }
			public int    getValue() { return 5003;}
		}

		/**
		 * Object representing the NetEpRHS parameter.
		 */
		public static final DoubleParam NetEpRHS = new _NetEpRHS();

		private static class _TiLim extends DoubleParam {
			public String toString() { return "TiLim"; }
			public int    getValue() { return 1039; }
		}

		/**
		 * Object representing the TiLim parameter.
		 */
		public static final DoubleParam TiLim = new _TiLim();

		private static class _DetTiLim extends DoubleParam {
			public String toString() { return "DetTiLim"; }
			public int    getValue() { return 1127; }
		}

		/**
		 * Object representing the DetTiLim parameter.
		 */
		public static final DoubleParam DetTiLim = new _DetTiLim();

		private static class _BtTol extends DoubleParam {
			public String toString() { return "BtTol"; }
			public int    getValue() { return 2002; }
		}

		/**
		 * Object representing the BtTol parameter.
		 */
		public static final DoubleParam BtTol = new _BtTol();

		private static class _CutLo extends DoubleParam {
			public String toString() { return "CutLo"; }
			public int    getValue() { return 2006; }
		}

		/**
		 * Object representing the CutLo parameter.
		 */
		public static final DoubleParam CutLo = new _CutLo();

		private static class _CutUp extends DoubleParam {
			public String toString() { return "CutUp"; }
			public int    getValue() { return 2007; }
		}

		/**
		 * Object representing the CutUp parameter.
		 */
		public static final DoubleParam CutUp = new _CutUp();

		private static class _EpGap extends DoubleParam {
			public String toString() { return "EpGap"; }
			public int    getValue() { return 2009; }
		}

		/**
		 * Object representing the EpGap parameter.
		 */
		public static final DoubleParam EpGap = new _EpGap();

		private static class _EpInt extends DoubleParam {
			public String toString() { return "EpInt"; }
			public int    getValue() { return 2010; }
		}

		/**
		 * Object representing the EpInt parameter.
		 */
		public static final DoubleParam EpInt = new _EpInt();

		private static class _EpAGap extends DoubleParam {
			public String toString() { return "EpAGap"; }
			public int    getValue() { return 2008; }
		}

		/**
		 * Object representing the EpAGap parameter.
		 */
		public static final DoubleParam EpAGap = new _EpAGap();

		private static class _EpRelax extends DoubleParam {
			public String toString() { return "EpRelax"; }
			public int    getValue() { return 2073; }
		}

		/**
		 * Object representing the EpRelax parameter.
		 */
		public static final DoubleParam EpRelax = new _EpRelax();

		private static class _ObjDif extends DoubleParam {
			public String toString() { return "ObjDif"; }
			public int    getValue() { return 2019; }
		}

		/**
		 * Object representing the ObjDif parameter.
		 */
		public static final DoubleParam ObjDif = new _ObjDif();

		private static class _ObjLLim extends DoubleParam {
			public String toString() { return "ObjLLim"; }
			public int    getValue() { return 1025; }
		}

		/**
		 * Object representing the ObjLLim parameter.
		 */
		public static final DoubleParam ObjLLim = new _ObjLLim();

		private static class _ObjULim extends DoubleParam {
			public String toString() { return "ObjULim"; }
			public int    getValue() { return 1026; }
		}

		/**
		 * Object representing the ObjULim parameter.
		 */
		public static final DoubleParam ObjULim = new _ObjULim();

		private static class _PolishTime extends DoubleParam {
			public String toString() { return "PolishTime"; }
			public int    getValue() { return 2066; }
		}

		/**
		 * Object representing the PolishTime parameter.
		 */
		public static final DoubleParam PolishTime = new _PolishTime();

		private static class _ProbeTime extends DoubleParam {
			public String toString() { return "ProbeTime"; }
			public int    getValue() { return 2065; }
		}

		/**
		 * Object representing the ProbeTime parameter.
		 */
		public static final DoubleParam ProbeTime = new _ProbeTime();

		private static class _RelObjDif extends DoubleParam {
			public String toString() { return "RelObjDif"; }
			public int    getValue() { return 2022; }
		}

		/**
		 * Object representing the RelObjDif parameter.
		 */
		public static final DoubleParam RelObjDif = new _RelObjDif();

		private static class _CutsFactor extends DoubleParam {
			public String toString() { return "CutsFactor"; }
			public int    getValue() { return 2033; }
		}

		/**
		 * Object representing the CutsFactor parameter.
		 */
		public static final DoubleParam CutsFactor = new _CutsFactor();

		private static class _TreLim extends DoubleParam {
			public String toString() { return "TreLim"; }
			public int    getValue() { return 2027; }
		}

		/**
		 * Object representing the TreLim parameter.
		 */
		public static final DoubleParam TreLim = new _TreLim();

		private static class _WorkMem extends DoubleParam {
			public String toString() { return "WorkMem"; }
			public int    getValue() { return 1065; }
		}

		/**
		 * Object representing the WorkMem parameter.
		 */
		public static final DoubleParam WorkMem = new _WorkMem();

		private static class _BarEpComp extends DoubleParam {
			public String toString() { return "BarEpComp"; }
			public int    getValue() { return 3002;}
		}

		/**
		 * Object representing the BarEpComp parameter.
		 */
		public static final DoubleParam BarEpComp = new _BarEpComp();

		private static class _BarQCPEpComp extends DoubleParam {
			public String toString() { return "BarQCPEpComp"; }
			public int    getValue() { return 3020;}
		}

		/**
		 * Object representing the BarQCPEpComp parameter.
		 */
		public static final DoubleParam BarQCPEpComp = new _BarQCPEpComp();

		private static class _BarGrowth extends DoubleParam {
			public String toString() { return "BarGrowth"; }
			public int    getValue() { return 3003;}
		}

		/**
		 * Object representing the BarGrowth parameter.
		 */
		public static final DoubleParam BarGrowth = new _BarGrowth();

		private static class _BarObjRng extends DoubleParam {
			public String toString() { return "BarObjRng"; }
			public int    getValue() { return 3004;}
		}

		/**
		 * Object representing the BarObjRng parameter.
		 */
		public static final DoubleParam BarObjRng = new _BarObjRng();

		private static class _EpLin extends DoubleParam {
			public String toString() { return "EpLin"; }
			public int    getValue() { return 2068;}
		}

		/**
		 * Object representing the EpLin parameter.
		 */
		public static final DoubleParam EpLin = new _EpLin();

		private static class _RampupDettimeLim extends DoubleParam {
			public String toString() { return "RampupDettimeLim"; }
			public int    getValue() { return 2164; }
		}

		/**
		 * Object representing the RampupDettimeLim parameter.
		 */
		public static final DoubleParam RampupDettimeLim = new _RampupDettimeLim();

		private static class _RampupWalltimeLim extends DoubleParam {
			public String toString() { return "RampupWalltimeLim"; }
			public int    getValue() { return 2165; }
		}

		/**
		 * Object representing the RampupWalltimeLim parameter.
		 */
		public static final DoubleParam RampupWalltimeLim = new _RampupWalltimeLim();

		private static class _TuningTiLim extends DoubleParam {
			public String toString() { return "TuningTiLim"; }
			public int    getValue() { return 1112;}
		}

		/**
		 * Object representing the TuningTiLim parameter.
		 */
		public static final DoubleParam TuningTiLim = new _TuningTiLim();

		private static class _PolishAfterEpAGap extends DoubleParam {
			public String toString() { return "PolishAfterEpAGap"; }
			public int    getValue() { return 2126;}
		}

		/**
		 * Object representing the PolishAfterEpAGap parameter.
		 */
		public static final DoubleParam PolishAfterEpAGap = new _PolishAfterEpAGap();

		private static class _PolishAfterEpGap extends DoubleParam {
			public String toString() { return "PolishAfterEpGap"; }
			public int    getValue() { return 2127;}
		}

		/**
		 * Object representing the PolishAfterEpGap parameter.
		 */
		public static final DoubleParam PolishAfterEpGap = new _PolishAfterEpGap();

		private static class _PolishAfterTime extends DoubleParam {
			public String toString() { return "PolishAfterTime"; }
			public int    getValue() { return 2130;}
		}

		/**
		 * Object representing the PolishAfterTime parameter.
		 */
		public static final DoubleParam PolishAfterTime = new _PolishAfterTime();

		private static class _SolnPoolGap extends DoubleParam {
			public String toString() { return "SolnPoolGap"; }
			public int    getValue() { return 2105;}
		}

		/**
		 * Object representing the SolnPoolGap parameter.
		 */
		public static final DoubleParam SolnPoolGap = new _SolnPoolGap();

		private static class _SolnPoolAGap extends DoubleParam {
			public String toString() { return "SolnPoolAGap"; }
			public int    getValue() { return 2106;}
		}

		/**
		 * Object representing the SolnPoolAGap parameter.
		 */
		public static final DoubleParam SolnPoolAGap = new _SolnPoolAGap();

		/**
		 * Returns the numeric id of the parameter.
		 */
		public abstract int getValue();
	}

	/**
	 * Class representing string parameters.
	 */
	public static abstract class StringParam {

		/**
		 * Same single-instance pattern for string-valued parameters.
		 */
		private static class _WorkDir extends StringParam {
			public String toString() { return "WorkDir"; }
			public int    getValue() { return 1064; }
		}

		/**
		 * Object representing the WorkDir parameter.
		 */
		public static final StringParam WorkDir = new _WorkDir();

		private static class _FileEncoding extends StringParam {
			public String toString() { return "FileEncoding"; }
			public int    getValue() { return 1129; }
		}

		/**
		 * Object representing the FileEncoding parameter.
		 */
		public static final StringParam FileEncoding = new _FileEncoding();

		private static class _APIEncoding extends StringParam {
			public String toString() { return "APIEncoding"; }
			public int    getValue() { return 1130; }
		}

		/**
		 * Object representing the APIEncoding parameter.
		 */
		public static final StringParam APIEncoding = new _APIEncoding();

		private static class _TerminalEncoding extends StringParam {
			public String toString() { return "TerminalEncoding"; }
			public int    getValue() { return 1131; }
		}

		/**
		 * Object representing the TerminalEncoding parameter.
		 */
		public static final StringParam TerminalEncoding = new _TerminalEncoding();

		private static class _IntSolFilePrefix extends StringParam {
			public String toString() { return "IntSolFilePrefix"; }
			public int    getValue() { return 2143; }
		}

		/**
		 * Object representing the IntSolFilePrefix parameter.
		 */
		public static final StringParam IntSolFilePrefix = new _IntSolFilePrefix();

		/**
		 * Returns the numeric id of the parameter.
		 */
		public abstract int getValue();
	}

	/**
	 * Sets an integer parameter. Parameters that are also long are set
	 * through the long parameter interface.
	 *
	 * @param  which  The integer parameter to be set.
	 * @param  val    The new value of that parameter.
	 */
	public void setParam(final IntParam which, int val) throws IloException {
		// Every IntParam here returns true, so this branch is the one taken. The int value is
		// handed to the long setter, and because widening int to long is exact, no value is lost
		// on the way in.
		if (which.alsoLong() )
			_cplexImpl.setLongParam(ilog.cplex.cppimpl.IloCplex.LongParam.swigToEnum(which.getValue()), val);
		else
			_cplexImpl.setIntParam(ilog.cplex.cppimpl.IloCplex.IntParam.swigToEnum(which.getValue()), val);
	}

	/**
	 * Reduce a long value to fit in an integer without
	 * overflowing.
	 */
	static int truncateLong(long l) {
		// Clamps instead of casting. A plain (int) cast keeps only the low 32 bits, so
		// 3,000,000,000 would become -1,294,967,296. Here it becomes 2,147,483,647.
		if (l > Integer.MAX_VALUE)
			return Integer.MAX_VALUE;
		// The first branch already returns, so this only sees values at or below
		// Integer.MAX_VALUE. For example, -3,000,000,000 becomes -2,147,483,648. Values inside the
		// int range, such as 5 or -7, come back unchanged.
		if (l < Integer.MIN_VALUE)
			return Integer.MIN_VALUE;
		else
			return (int) l;
	}

	/**
	 * Function to get an integer parameter value. Parameters that are also
	 * long are read as long values and clamped to the int range.
	 *
	 * @param  which  The integer parameter to be queried.
	 * @return        The value of that parameter
	 */
	public int getParam(final IntParam which) throws IloException {
		// The id is read once and reused for the lookup in the long branch.
		int val = which.getValue();
		// Matches the routing in setParam, so a value written through an IntParam is read back
		// from the same native parameter.
		if (which.alsoLong() ) {
			final ilog.cplex.cppimpl.IloCplex.LongParam param = ilog.cplex.cppimpl.IloCplex.LongParam.swigToEnum(val);
			// A long value outside the int range reads back clamped rather than wrapped. For
			// example, a native value of 5,000,000,000 is returned as 2,147,483,647, so the int
			// view does not round-trip such values.
			return truncateLong(_cplexImpl.getLongParam(param));
		}
		else {
			// The id is looked up once here without using the result.
			ilog.cplex.cppimpl.IloCplex.IntParam.swigToEnum(val);
			// Int-only path. It is taken only when alsoLong returns false, and returns the native
			// int with no clamping needed.
			return _cplexImpl.getIntParam(ilog.cplex.cppimpl.IloCplex.IntParam.swigToEnum(which.getValue()));
		}
	}

	/**
	 * Report minimum value for a parameter.
	 *
	 * @param  which  The integer parameter to be queried.
	 * @return        The minimum value that parameter can take.
	 */
	public int getMin(final IntParam which) throws IloException {
		// The native long minimum is clamped into int range. If it lies below Integer.MIN_VALUE,
		// this reports Integer.MIN_VALUE, which is the lowest value setParam(int) can pass anyway.
		if (which.alsoLong() )
			return truncateLong(_cplexImpl.getMinLongParam(ilog.cplex.cppimpl.IloCplex.LongParam.swigToEnum(which.getValue())));
		else
			return _cplexImpl.getMinIntParam(ilog.cplex.cppimpl.IloCplex.IntParam.swigToEnum(which.getValue()));
	}

	/**
	 * Report maximum value for a parameter.
	 *
	 * @param  which  The integer parameter to be queried.
	 * @return        The maximum value that parameter can take.
	 */
	public int getMax(final IntParam which) throws IloException {
		// Clamped in the same way as getMin. A long maximum above 2,147,483,647 is reported as
		// 2,147,483,647, so any value between the reported min and max fits in the int that
		// setParam accepts.
		if (which.alsoLong() )
			return truncateLong(_cplexImpl.getMaxLongParam(ilog.cplex.cppimpl.IloCplex.LongParam.swigToEnum(which.getValue())));
		else
			return _cplexImpl.getMaxIntParam(ilog.cplex.cppimpl.IloCplex.IntParam.swigToEnum(which.getValue()));
	}

}
