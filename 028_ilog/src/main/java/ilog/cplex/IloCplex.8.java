package ilog.cplex;
import ilog.concert.IloConstraint;
import ilog.concert.IloException;
import ilog.concert.IloMPModeler;
import ilog.concert.IloModel;
import ilog.concert.IloModelerAdv;
import ilog.concert.IloModelerAdvImpl;
import ilog.concert.IloNumVar;
import ilog.concert.cppimpl.CppStreamOutputStream;
import ilog.concert.cppimpl.IloConcertUtils;
import ilog.concert.cppimpl.IloEnv;
import ilog.concert.cppimpl.IloNumArray;
import ilog.concert.cppimpl.JavaToCppOutputStreamAdapter;
import ilog.cplex.cppimpl.IloCplex__BranchDirectionArray;
import ilog.cplex.cppimpl.IloCplex__Callback;
import ilog.cplex.cppimpl.IloCplex__CallbackI;
import ilog.opl_core.cppimpl.IloOplCoreUtils;
import ilog.opl_core.cppimpl.IloStringArray;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IloCplex extends IloModelerAdvImpl implements IloMPModeler, IloModelerAdv {
	private ilog.cplex.cppimpl.IloCplex _cplexImpl;
	private JavaToCppOutputStreamAdapter _outputStream  ;
	private JavaToCppOutputStreamAdapter _warningStream ;
	private JavaToCppOutputStreamAdapter _errorStream   ;

	/**
	 * Holds a quality value and, when the solver reports one, the variable or constraint it refers
	 * to. Otherwise those fields are null.
	 */
	public static class Quality {
		QualityType type;

		IloNumVar var;
		IloConstraint rng;
		double value;

		Quality(QualityType type, IloNumVar var, IloConstraint rng, double value) {
			this.type = type;
			this.var = var;
			this.rng = rng;
			this.value = value;
		}

		public double getValue() { return value; }
		public IloNumVar getNumVar() { return var; }
		public IloConstraint getConstraint() { return rng; }
		public String toString() { return Double.toString(value); }
		public QualityType getQualityType() { return this.type; }

	}

	private final List _callbacksList = new ArrayList();

	/**
	 * Unchecked carrier for an exception raised inside a callback, so it can pass through the
	 * solver call. solve() and the solveFixed methods catch it and rethrow the carried exception.
	 */
	static class CallbackRethrowException extends RuntimeException {
		private final Exception _exception;

		CallbackRethrowException(Exception e) { _exception =  e; }

		/**
		 * IloException and RuntimeException are rethrown unchanged. Any other exception becomes an
		 * IloException whose message starts with "NON_CONCERT: " followed by the original's
		 * toString().
		 */
		void rethrowException() throws IloException {
			if (_exception instanceof IloException) {
				throw (IloException)_exception;
			}
			else if (_exception instanceof RuntimeException) {
				throw (RuntimeException)_exception;
			}
			else {
				throw new IloException("NON_CONCERT: " + _exception.toString());
			}
		}
	}

	public Quality getQuality(QualityType which, int soln) throws IloException {
		ilog.concert.cppimpl.IloNumVar va = new ilog.concert.cppimpl.IloNumVar();
		ilog.concert.cppimpl.IloConstraint cs = new ilog.concert.cppimpl.IloConstraint();
		double v = _cplexImpl.getQuality(ilog.cplex.cppimpl.IloCplex.Quality.swigToEnum(which.getValue()), soln, va, cs );
		// The native lookup fills va and cs only when the quality refers to a variable or
		// constraint. Empty handles come back as null rather than as wrappers around nothing.
		return new Quality(which, va.getCppImpl() == null ? null : va, cs.getCppImpl() == null ? null : cs, v);
	}

	public IloCplex() throws IloException {
		this((IloEnv)null);
	}

	public IloCplex(IloEnv env) throws IloException {
		super(env);
		_cplexImpl = new ilog.cplex.cppimpl.IloCplex(getEnvImpl());
		initOutputs(false);
	}

	public IloCplex(ilog.cplex.cppimpl.IloCplex cplexImpl) {
		super(cplexImpl.getEnv());
		_cplexImpl = cplexImpl;
		initOutputs(true);
	}

	/**
	 * When noStreams is true, no stream is set up here, so output(), warning() and error() return
	 * the discarding stream until a setter is called.
	 */
	public IloCplex(ilog.cplex.cppimpl.IloCplex cplexImpl, boolean noStreams) {
		super(cplexImpl.getEnv());
		_cplexImpl = cplexImpl;
		if (!noStreams)
			initOutputs(true);
	}

	/**
	 * Discards every byte and ignores flush and close. It backs _nullStream, so the stream getters
	 * never return null.
	 */
	private static class NullJavaOutput extends java.io.OutputStream {
		NullJavaOutput() {}
		public void close() {}
		public void flush() {}
		public void write(int b) {}
		public void write(byte[] b) {}
		public void write(byte[] b, int off, int len) {}
	}

	private final java.io.PrintStream _nullStream = new java.io.PrintStream(new NullJavaOutput());

	/**
	 * With native streams, each of out, warning and error is wrapped as a Java stream. Otherwise
	 * normal output goes to System.out, and warnings and errors go to System.err.
	 */
	private void initOutputs(boolean retrieveStreams) {
		if (retrieveStreams) {
			 setOut(new CppStreamOutputStream(_cplexImpl.out_stream()));
			 setWarning(new CppStreamOutputStream(_cplexImpl.warning()));
			 setError(new CppStreamOutputStream(_cplexImpl.error()));
		}
		else {
			setOut(System.out);
			setWarning(System.err);
			setError(System.err);
		}
	}

	/**
	 * Returns the discarding stream when output was set to null.
	 */
	public java.io.PrintStream output() {
		return (_outputStream == null) ? _nullStream : _outputStream.getTextStream();
	}

	public java.io.PrintStream warning() {
		return (_warningStream == null) ? _nullStream : _warningStream.getTextStream();
	}

	public java.io.PrintStream error() {
		return (_errorStream == null) ? _nullStream : _errorStream.getTextStream();
	}

	public void setOut(java.io.OutputStream s) {
		 JavaToCppOutputStreamAdapter oldOutputStream = _outputStream;
		 // Wrap the new stream before handing it to the solver, and free the old adapter only
		 // after the solver points at its replacement, so the solver never holds a freed adapter.
		 // A null stream sends solver output to the environment's null stream, and output() then
		 // returns the discarding stream.
		 _outputStream = (s == null) ? null : new JavaToCppOutputStreamAdapter(s);
		 _cplexImpl.setOut((_outputStream != null) ? _outputStream : getEnvImplNoThrow().getNullStream());
		 if (oldOutputStream != null)
			 oldOutputStream.delete();
	}

	public void setWarning(java.io.OutputStream s) {
		 JavaToCppOutputStreamAdapter oldWarningStream = _warningStream;
		 // Same ordering as setOut: install the new warning adapter first, then free the old one.
		 _warningStream = (s == null) ? null : new JavaToCppOutputStreamAdapter(s);
		 _cplexImpl.setWarning((_warningStream != null) ? _warningStream : getEnvImplNoThrow().getNullStream());
		 if (oldWarningStream != null)
			 oldWarningStream.delete();
	}

	public void setError(java.io.OutputStream s) {
		 JavaToCppOutputStreamAdapter oldErrorStream =  _errorStream;
		 // Same ordering as setOut: install the new error adapter first, then free the old one.
		 _errorStream = (s == null) ? null : new JavaToCppOutputStreamAdapter(s);
		 _cplexImpl.setError((_errorStream != null) ? _errorStream : getEnvImplNoThrow().getNullStream());
		 if (oldErrorStream != null)
			 oldErrorStream.delete();
	}



	public boolean solve() throws IloException {
		boolean ok = false;
		try {
			ok = getExtractedCplexImpl ().solve(); 
		} catch(CallbackRethrowException e) {
			e.rethrowException();
		}
		return ok;
	}

	public boolean solveFixed() throws IloException {
		boolean ok = false;
		try {
			getExtractedCplexImpl ().solveFixed(); 
		} catch(CallbackRethrowException e) {
			e.rethrowException();
		}
		return ok;
	}

	public boolean solveFixed(int soln) throws IloException {
		boolean ok = false;
		try {
			getExtractedCplexImpl ().solveFixed(soln); 
		} catch(CallbackRethrowException e) {
			e.rethrowException();
		}
		return ok;
	}

	public boolean solveZeroedQP () throws IloException {
		throw new UnsupportedOperationException();
	}

	public int getNiterations() { return getExtractedCplexImpl().getNiterations(); }
	/**
	 * Each count has an int form and a 64 form that returns a long.
	 */
	public long getNiterations64() { return getExtractedCplexImpl().getNiterations64(); }
	public int getNphaseOneIterations() { return getExtractedCplexImpl().getNphaseOneIterations(); }
	public long getNphaseOneIterations64() { return getExtractedCplexImpl().getNphaseOneIterations64(); }
	public int getNbarrierIterations() { return getExtractedCplexImpl().getNbarrierIterations(); }
	public long getNbarrierIterations64() { return getExtractedCplexImpl().getNbarrierIterations64(); }
	public int getNsiftingIterations() { return getExtractedCplexImpl().getNsiftingIterations(); }
	public long getNsiftingIterations64() { return getExtractedCplexImpl().getNsiftingIterations64(); }
	public int getNsiftingPhaseOneIterations() { return getExtractedCplexImpl().getNsiftingPhaseOneIterations(); }
	public long getNsiftingPhaseOneIterations64() { return getExtractedCplexImpl().getNsiftingPhaseOneIterations64(); }
	public int getNcrossDExch() { return getExtractedCplexImpl().getNcrossDExch(); }
	public long getNcrossDExch64() { return getExtractedCplexImpl().getNcrossDExch64(); }
	public int getNcrossDPush() { return getExtractedCplexImpl().getNcrossDPush(); }
	public long getNcrossDPush64() { return getExtractedCplexImpl().getNcrossDPush64(); }
	public int getNcrossPExch() { return getExtractedCplexImpl().getNcrossPExch(); }
	public long getNcrossPExch64() { return getExtractedCplexImpl().getNcrossPExch64(); }
	public int getNcrossPPush() { return getExtractedCplexImpl().getNcrossPPush(); }
	public long getNcrossPPush64() { return getExtractedCplexImpl().getNcrossPPush64(); }
	public int getNdualSuperbasics() { return getExtractedCplexImpl().getNdualSuperbasics(); }
	public int getNprimalSuperbasics() { return getExtractedCplexImpl().getNprimalSuperbasics(); }
	public int getNnodes() { return getExtractedCplexImpl().getNnodes(); }
	public long getNnodes64() { return getExtractedCplexImpl().getNnodes64(); }
	public int getNnodesLeft() { return getExtractedCplexImpl().getNnodesLeft(); }
	public long getNnodesLeft64() { return getExtractedCplexImpl().getNnodesLeft64(); }
	public int getIncumbentNode() { return getExtractedCplexImpl().getIncumbentNode(); }
	public long getIncumbentNode64() { return getExtractedCplexImpl().getIncumbentNode64(); }

	public static class CutType {
		/**
		 * Values are read from the native enum when the class initializes, so they follow the
		 * solver's own numbering.
		 */
		public final static int Cover = ilog.cplex.cppimpl.IloCplex.CutType.CutCover.mySwigValue(),
		GUBCover    = ilog.cplex.cppimpl.IloCplex.CutType.CutGubCover.mySwigValue(),
		FlowCover   = ilog.cplex.cppimpl.IloCplex.CutType.CutFlowCover.mySwigValue(),
		CliqueCover = ilog.cplex.cppimpl.IloCplex.CutType.CutClique.mySwigValue(),
		Frac        = ilog.cplex.cppimpl.IloCplex.CutType.CutFrac.mySwigValue(),
		MCF         = ilog.cplex.cppimpl.IloCplex.CutType.CutMCF.mySwigValue(),
		MIR         = ilog.cplex.cppimpl.IloCplex.CutType.CutMir.mySwigValue(),
		FlowPath    = ilog.cplex.cppimpl.IloCplex.CutType.CutFlowPath.mySwigValue(),
		Disj        = ilog.cplex.cppimpl.IloCplex.CutType.CutDisj.mySwigValue(),
		ImplBd      = ilog.cplex.cppimpl.IloCplex.CutType.CutImplBd.mySwigValue(),
		ZeroHalf    = ilog.cplex.cppimpl.IloCplex.CutType.CutZeroHalf.mySwigValue(),
		LocalCover  = ilog.cplex.cppimpl.IloCplex.CutType.CutLocalCover.mySwigValue(),
		Tighten     = ilog.cplex.cppimpl.IloCplex.CutType.CutTighten.mySwigValue(),
		ObjDisj     = ilog.cplex.cppimpl.IloCplex.CutType.CutObjDisj.mySwigValue(),
		User        = ilog.cplex.cppimpl.IloCplex.CutType.CutUser.mySwigValue(),
		Table       = ilog.cplex.cppimpl.IloCplex.CutType.CutTable.mySwigValue(),
		SolnPool    = ilog.cplex.cppimpl.IloCplex.CutType.CutSolnPool.mySwigValue();
	}

	public static class CutManagement {
		/**
		 * Read from the native enum, like CutType.
		 */
		public final static int
		UseCutForce  = ilog.cplex.cppimpl.IloCplex.CutManagement.UseCutForce.mySwigValue(),
		UseCutPurge  = ilog.cplex.cppimpl.IloCplex.CutManagement.UseCutPurge.mySwigValue(),
		UseCutFilter = ilog.cplex.cppimpl.IloCplex.CutManagement.UseCutFilter.mySwigValue();
	}

	public static class TuningStatus {
		/**
		 * Read from the native enum, like CutType.
		 */
		public final static int
		Complete    = ilog.cplex.cppimpl.IloCplex.TuningStatus.TuningComplete.mySwigValue(),
		Abort       = ilog.cplex.cppimpl.IloCplex.TuningStatus.TuningAbort.mySwigValue(),
		TimeLim     = ilog.cplex.cppimpl.IloCplex.TuningStatus.TuningTimeLim.mySwigValue(),
		DetTimeLim  = ilog.cplex.cppimpl.IloCplex.TuningStatus.TuningDetTimeLim.mySwigValue();
	}

	public int tuneParam() throws IloException {
		return _cplexImpl.tuneParam();
	}
	public int tuneParam(ParameterSet fixedset) throws IloException {
		return _cplexImpl.tuneParam(ToCppParameterSet(fixedset));
	}
	public int tuneParam(String[] filenames) throws IloException {
		// File names are copied into a native string array owned by this model's environment.
		IloStringArray files = IloOplCoreUtils.ToCppIloStringArray(getEnvImpl(), filenames);
		return _cplexImpl.tuneParam(files);
	}
	public int tuneParam(String[] filenames, ParameterSet fixedset) throws IloException {
		IloStringArray files = IloOplCoreUtils.ToCppIloStringArray(getEnvImpl(), filenames);
		return _cplexImpl.tuneParam(files, ToCppParameterSet(fixedset));
	}


	public static class BranchDirection {
		ilog.cplex.cppimpl.IloCplex.BranchDirection _dir;
		private BranchDirection(ilog.cplex.cppimpl.IloCplex.BranchDirection dir) { _dir = dir; }
		public String toString() { return _dir.toString(); }
		/**
		 * Two directions are equal when their native enum values are equal, not only when they are
		 * the same instance.
		 */
		public boolean equals(Object obj) {
			if (obj instanceof BranchDirection)
				return _dir.mySwigValue() == ((BranchDirection)obj)._dir.mySwigValue();
			return false;
		}

		public static final BranchDirection Up   = new BranchDirection(ilog.cplex.cppimpl.IloCplex.BranchDirection.BranchUp);
		public static final BranchDirection Down = new BranchDirection(ilog.cplex.cppimpl.IloCplex.BranchDirection.BranchDown);
		public static final BranchDirection Global = new BranchDirection(ilog.cplex.cppimpl.IloCplex.BranchDirection.BranchGlobal);
		// indexed by direction value + 1 (-1 down, 0 global, 1 up)
		static BranchDirection[] map =  { Down, Global, Up };
		static BranchDirection getDirection(int i) { return map[i+1]; }
	}


	public void setPriority(IloNumVar var, int pri) throws IloException {
		extract();
		_cplexImpl.setPriority(IloConcertUtils.ToCppIloNumVar(var), pri);
	}
	public void setPriorities(IloNumVar[] var, int[] pri) throws IloException {
		setPriorities(var, pri, 0, var.length);
	}
	public void setPriorities(IloNumVar[] var, int[] pri, int start, int num) throws IloException {
		IloNumArray pric = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), pri, start, num);
		// The integer-variable array conversion is used when isIntVarArray accepts the array.
		// Otherwise the plain numeric-variable conversion is used. Both copy only var[start] to
		// var[start + num - 1].
		if (IloConcertUtils.isIntVarArray(var)) {
			getExtractedCplexImpl().setPriorities(IloConcertUtils.ToCppIloIntVarArray(getEnvImpl(), var, start, num), pric);
		} else  {
			getExtractedCplexImpl().setPriorities(IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, start, num), pric);
		}
	}
	public void setDirection(IloNumVar var, BranchDirection dir) throws IloException {
		extract();
		getCplexImpl().setDirection(IloConcertUtils.ToCppIloNumVar(var), ToCppBranchDirection(dir));
	}
	public void setDirections (IloNumVar[] var, BranchDirection[] brdir) throws IloException {
		setDirections(var, brdir, 0, var.length);
	}
	public void setDirections(IloNumVar[] var, BranchDirection[] brdir, int start, int num) throws IloException {
		extract();
		getCplexImpl().setDirections(IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, start, num), ToCppBranchDirectionArray(getEnvImpl(), brdir, start, num));
	}

	public void delPriority(IloNumVar var) throws IloException {
		extract();
		// Priority 0 is written as the reset value. No separate delete call is made.
		setPriority(var, 0);
	}
	public void delPriorities(IloNumVar[] var) throws IloException {
		extract();
		delPriorities(var, 0, var.length);
	}
	public void delPriorities(IloNumVar[] var, int start, int num) throws IloException {
		int end = start + num;
		// The array has start + num slots, so pri[i] lines up with var[i]. For example, start 2
		// and num 3 fill slots 2 to 4 and leave 0 and 1 unused.
		int[] pri = new int[end];
		for(int i=start; i < end; ++i) pri[i] = 0;
		setPriorities(var, pri, start, num);
	}
	public void delDirection(IloNumVar var) throws IloException {
		extract();
		// Global is written as the reset direction.
		setDirection(var, BranchDirection.Global);
	}
	public void delDirections(IloNumVar[] var) throws IloException {
		extract();
		delDirections(var, 0, var.length);
	}
	public void delDirections(IloNumVar[] var, int start, int num) throws IloException {
		int end = start + num;
		// Sized like pri in delPriorities, so dir[i] lines up with var[i] for i in start to start
		// + num - 1.
		BranchDirection[] dir = new BranchDirection[end];
		for(int i=start; i < end; ++i) dir[i] = BranchDirection.Global;
		setDirections(var, dir, start, num);
	}

	public int getPriority(IloNumVar var) throws IloException {
		extract();
		return (int)getCplexImpl().getPriority(IloConcertUtils.ToCppIloNumVar(var));
	}
	public int[] getPriorities(IloNumVar[] var) throws IloException {
		return getPriorities(var, 0, var.length);
	}
	public int[] getPriorities(IloNumVar[] var, int start, int num) throws IloException {
		extract();
		// The native call fills a numeric array of num entries, which is then converted back to
		// int.
		IloNumArray vals = new IloNumArray(getEnvImpl(), num);
		_cplexImpl.getPriorities(vals, IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, start, num));
		return IloConcertUtils.ToWrIntIloNumArray(vals);
	}

	public BranchDirection getDirection(IloNumVar var) throws IloException {
		extract();
		return ToWrBranchDirection(getExtractedCplexImpl().getDirection(IloConcertUtils.ToCppIloNumVar(var)));
	}
	public BranchDirection[] getDirections(IloNumVar[] var) throws IloException {
		extract();
		return getDirections(var, 0, var.length);
	}
	public BranchDirection[] getDirections(IloNumVar[] var, int start, int num) throws IloException {
		extract();
		IloCplex__BranchDirectionArray dirs = new IloCplex__BranchDirectionArray(getEnvImpl(), num);
		getCplexImpl().getDirections(dirs, IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, start, num));
		return ToWrBranchDirectionArray(dirs);
	}

	public void	writeOrder	(String name) throws IloException { _cplexImpl.writeOrder(name); }
	public void	writeConflict	(String name) throws IloException { _cplexImpl.writeConflict(name); }
	public void	writeParam	(String name) throws IloException { getCplexImpl().writeParam(name); }
	public void	writeBasis	(String name) throws IloException { getExtractedCplexImpl().writeBasis(name); }
	public void	writeSolution	(String name) throws IloException { _cplexImpl.writeSolution(name); }
	public void	writeSolution	(String name, int soln) throws IloException { _cplexImpl.writeSolution(name, soln); }
	public void	writeSolutions	(String name) throws IloException { _cplexImpl.writeSolutions(name); }
	public void	writeMIPStart	(String name) throws IloException { _cplexImpl.writeMIPStart(name); }
	public void	writeMIPStart	(String name, int soln) throws IloException { _cplexImpl.writeMIPStart(name, soln); }
	public void	writeMIPStarts	(String name) throws IloException { _cplexImpl.writeMIPStarts(name); }

	public double getCplexTime() { return _cplexImpl.getCplexTime(); }
	public double getDetTime() { return _cplexImpl.getDetTime(); }

	public void readOrder(String name) throws IloException { getExtractedCplexImpl().readOrder(name); }
	public void readParam(String name) throws IloException { _cplexImpl.readParam(name); }
	public void readBasis(String name) throws IloException { getExtractedCplexImpl().readBasis(name); }
	public void readSolution(String name) throws IloException { _cplexImpl.readSolution(name); }
	public void readMIPStart(String name) throws IloException { _cplexImpl.readMIPStart(name); }

	public void use(Callback cb) throws IloException { _cplexImpl.use(cb.getCppImpl(this)); }
	public void add(Callback cb) throws IloException { _cplexImpl.add(cb.getCppImpl(this)); }
	public void remove(Callback cb) throws IloException { _cplexImpl.remove(cb.getCppImpl(this)); }
	/**
	 * After this, every registered callback's handle is null, so a later use or add builds a new
	 * native callback and registers it again. The list is cleared after the loop, because removing
	 * entries while iterating would break the iterator.
	 */
	public void clearCallbacks() throws IloException {
		Iterator it = _callbacksList.iterator();
		while (it.hasNext()) {
			Callback cb = (Callback)it.next();
			cb.getCppImpl(this).end();
			cb.removeCppImpl();
		}
		_callbacksList.clear();
	}

	public abstract static class Callback implements Cloneable {
		private IloCplex__Callback _callbackImpl;
		IloCplex__CallbackI _callbackIImpl;
		private IloCplex _cplex;

		Callback() {
		}

		protected abstract void main() throws IloException;
		protected void abort() { getImpl().abort(); }

		/**
		 * Returns the IloCplex this callback was first attached to, or null before getCppImpl has
		 * run.
		 */
		protected IloModel getModel() throws IloException { return _cplex; }

		protected double getCplexTime() { return getImpl().getCplexTime(); }
		protected double getDetTime() { return getImpl().getDetTime(); }
		protected double getStartTime() { return getImpl().getStartTime(); }
		protected double getStartDetTime() { return getImpl().getStartDetTime();  }
		protected double getEndTime() { return getImpl().getEndTime(); }
		protected double getEndDetTime() { return getImpl().getEndDetTime(); }
		protected int getNrows() { return getImpl().getNrows(); }
		protected int getNQCs() { return getImpl().getNQCs(); }
		protected int getNcols() { return getImpl().getNcols(); }

		/**
		 * If cloning fails, this returns null instead of throwing.
		 */
		final Callback makeClone() { try { return (Callback)clone(); } catch (Throwable t) { return null; } }

		abstract IloCplex__CallbackI createCppImpl(IloCplex cplex);
		/**
		 * The native callback is created once, on the first call, and stays bound to that first
		 * IloCplex. Later calls return the same handle even if they pass another IloCplex.
		 * Registering in _callbacksList lets clearCallbacks release it.
		 */
		public IloCplex__Callback getCppImpl(IloCplex cplex) {
			if (_callbackImpl == null) {
				_cplex = cplex;
				_callbackIImpl = createCppImpl(cplex);
				_callbackImpl  = new IloCplex__Callback(_callbackIImpl);
				cplex._callbacksList.add(this);
			}
			return _callbackImpl;
		}

		void removeCppImpl() {
			_callbackImpl.end();
			_callbackImpl = null;
		}

		/**
		 * The cast requires createCppImpl to return an object that also implements
		 * CallbackCppInterface. Until getCppImpl has run, _callbackIImpl is null, so every getter
		 * that goes through here fails.
		 */
		private CallbackCppInterface getImpl() {
			return (CallbackCppInterface)_callbackIImpl;
		}

		protected IloEnv getEnvImpl() {
			return _cplex.getEnvImplNoThrow();
		}
	}

}
