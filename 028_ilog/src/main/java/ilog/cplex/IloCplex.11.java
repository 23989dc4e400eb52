package ilog.cplex;
import ilog.concert.IloConstraint;
import ilog.concert.IloCopyable;
import ilog.concert.IloException;
import ilog.concert.IloLinearNumExpr;
import ilog.concert.IloMPModeler;
import ilog.concert.IloModelerAdv;
import ilog.concert.IloModelerAdvImpl;
import ilog.concert.IloNumVar;
import ilog.concert.IloRange;
import ilog.concert.cppimpl.IloConcertUtils;
import ilog.concert.cppimpl.IloConstraintArray;
import ilog.concert.cppimpl.IloNumArray;
import ilog.concert.cppimpl.IloNumVarArray;
import ilog.concert.cppimpl.JavaToCppOutputStreamAdapter;
import ilog.cplex.cppimpl.BranchCallbackWrapper;
import ilog.cplex.cppimpl.HeuristicCallbackWrapper;
import ilog.cplex.cppimpl.IloCplex__BranchCallbackI;
import ilog.cplex.cppimpl.IloCplex__BranchDirectionArray;
import ilog.cplex.cppimpl.IloCplex__CallbackI;
import ilog.cplex.cppimpl.NodeCallbackWrapper;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class IloCplex
    extends IloModelerAdvImpl
    implements IloMPModeler, IloModelerAdv
{
        
    private ilog.cplex.cppimpl.IloCplex _cplexImpl = null;    

    public static class Status {
       int _status;
       Status(int status) {
          _status = status;
       }
       public final static Status Error 	 = new Status(-1);
       public final static Status Unknown 	= new Status(0);
       public final static Status Feasible 	 = new Status(0x01);
       public final static Status Bounded 	 = new Status(0x02);
       public final static Status Optimal 	 = new Status(0x03);
       public final static Status Infeasible	= new Status(0x04);
       public final static Status Unbounded 	= new Status(0x08);
       /**
        * Status values are bit flags. Optimal is Feasible|Bounded (1|2 = 3), and
        * InfeasibleOrUnbounded is Infeasible|Unbounded (4|8 = 12).
        */
       public final static Status InfeasibleOrUnbounded = new Status(Infeasible._status
                                                                   | Unbounded._status);
       /**
        * Only the seven named codes have names. Error (-1) and any other combination of bits print
        * as "Error".
        */
       public String toString() {
          switch (_status) {
          case 0 : return "Unknown";
          case 1 : return "Feasible";
          case 2 : return "Bounded";
          case 3 : return "Optimal";
          case 4 : return "Infeasible";
          case 8 : return "Unbounded";
          case 12 : return "InfeasibleOrUnbounded";
          }
          return "Error";
       }
    };

    public static class NodeId {
       ilog.cplex.cppimpl.NodeId _cppNodeId;
       NodeId(ilog.cplex.cppimpl.NodeId nodeId) { 
          _cppNodeId = nodeId;
       }
       /**
        * Two NodeId wrappers are equal when the native ids compare equal, even if they are
        * different Java objects.
        */
       public boolean equals(Object obj) {
          if ( obj instanceof NodeId ) {
             NodeId n = (NodeId)obj;
             return _cppNodeId.operator_eq(n._cppNodeId) != 0;
          }
          else
             return false;
       }

       public String toString() {
          return "Node" + _cppNodeId.getId();
       }
    };

    public static abstract class NodeCallback 
       extends IloCplex.MIPCallback {
   
       protected NodeCallback() {
       }

       /* package */ IloCplex__CallbackI createCppImpl(final IloCplex cplex) {
          // The native wrapper calls back into main(). Any Exception thrown there is handed to
          // exceptionInCallback instead of propagating into native code.
          return new NodeCallbackWrapper(cplex.getEnvImplNoThrow()) {
             public void callbackImpl() {
                try {
                   NodeCallback.this.main();
                }
                catch(Exception ex) {
                   cplex.exceptionInCallback(ex);
                }
             }
          };
       }

       private NodeCallbackCppInterface getImpl() {
          return (NodeCallbackCppInterface)_callbackIImpl;
       }

        protected IloCplex.NodeId getNodeId(int node) 
           throws IloException {
           return IloCplex.ToWrNodeId(getImpl().getNodeId(node));
        }

        protected double getObjValue(int node)
           throws IloException {
           return getImpl().getObjValue(node);
        }

        protected double getEstimatedObjValue(int node) 
           throws IloException {
           return getImpl().getEstimatedObjValue(node);
        }

        protected int getDepth(int node) 
           throws IloException {
           return getImpl().getDepth(node);
        }

        protected double getInfeasibilitySum(int node) 
           throws IloException {
           return getImpl().getInfeasibilitySum(node);
        }

        protected int getNinfeasibilities(int node) 
           throws IloException {
           return getImpl().getNinfeasibilities(node);
        }

        protected void selectNode(int node)
           throws IloException {
           getImpl().selectNode(node);
        }

        protected IloNumVar getBranchVar(int node) 
           throws IloException {
           return getImpl().getBranchVar(node);
        }

        /**
         * The result is null when no data is stored for the node or when the stored value is not
         * an IloMyNodeData wrapper.
         */
        protected Object getNodeData(int node) 
           throws IloException {
           NodeData n = (NodeData)getImpl().getNodeData(node);
           IloMyNodeData dat =  null;
           if ( n instanceof IloMyNodeData ) {
              dat = (IloMyNodeData)n;
           }
           if ( dat != null )
              return dat.getObject();
           else
              return null;
        }

        /**
         * The object is wrapped in a new IloMyNodeData. The return value is the user object that
         * was previously stored, or null if there was none.
         */
        protected Object setNodeData(long id,Object o) 
           throws IloException {
           IloMyNodeData dat = new IloMyNodeData(o);
           IloMyNodeData x = (IloMyNodeData)getImpl().setNodeData(id,(dat));
           if ( x != null )
              return x.getObject();
           else return null;
        }

        protected int getNodeNumber(NodeId nodeid) 
           throws IloException {
           return getImpl().getNodeNumber(IloCplex.ToCppNodeId(nodeid));
        }
    };

    public static class BranchType {
       IloCplex__BranchCallbackI.BranchType _type;
       BranchType(IloCplex__BranchCallbackI.BranchType type) { 
          _type = type;
       }
       /**
        * Branch types are compared by their native enum value, not by identity.
        */
       public boolean equals(Object obj) {
          if ( obj instanceof BranchType ) {
             BranchType t = (BranchType)obj;
             return _type.mySwigValue() ==  t._type.mySwigValue();
          }
          else
             return false;
       }
       public final static BranchType BranchOnVariable = new BranchType(IloCplex__BranchCallbackI.BranchType.BranchOnVariable);
       public final static BranchType BranchOnAny = new BranchType(IloCplex__BranchCallbackI.BranchType.BranchOnAny);
        public final static BranchType BranchOnSOS1 = new BranchType(IloCplex__BranchCallbackI.BranchType.BranchOnSOS1);
        public final static BranchType BranchOnSOS2 = new BranchType(IloCplex__BranchCallbackI.BranchType.BranchOnSOS2);
       public String toString() {
          return _type.toString();
       }
    };

    public static abstract class BranchCallback
       extends IloCplex.ControlCallback {
   
       protected BranchCallback() {
       }

       /* package */ IloCplex__CallbackI createCppImpl(final IloCplex cplex) {
          return new BranchCallbackWrapper(cplex.getEnvImplNoThrow()) {
             public void callbackImpl() {
                try {
                   BranchCallback.this.main();
                }
                catch(Exception ex) {
                   cplex.exceptionInCallback(ex);
                }
             }
          };
       }

       private BranchCallbackCppInterface getImpl() {
          return (BranchCallbackCppInterface)_callbackIImpl;
       }

        protected NodeId getNodeId()
           throws IloException {
           return IloCplex.ToWrNodeId(getImpl().getNodeId());
        }

        protected int getNbranches() 
           {
           return getImpl().getNbranches();
        }
        protected BranchType getBranchType() 
           {
           return new BranchType(getImpl().getBranchType());
        }
        /**
         * The caller must supply outer arrays with at least getNbranches() rows. Each row is
         * replaced by a freshly built Java array. The returned array holds one value per branch,
         * in the same order.
         */
        protected double [] getBranches(IloNumVar[][] vars,double[][] bounds,
                                        BranchDirection[][] dirs) 
           throws IloException {
           int nBranches = getNbranches();
           double[] res = new double[nBranches];
           for (int i = 0; i<nBranches; i++)
              {
              // The temporary native arrays start empty and are filled by getBranch. They are
              // ended at the end of each pass once their contents have been copied out.
              IloNumVarArray varsc = new IloNumVarArray(getEnvImpl(), 0);
              IloNumArray boundsc = new IloNumArray(getEnvImpl(), 0);
              IloCplex__BranchDirectionArray dirsc = 
                 new IloCplex__BranchDirectionArray(getEnvImpl(), 0);
              double val = getImpl().getBranch(varsc,boundsc,dirsc,i);
              vars[i]=IloConcertUtils.ToWrIloNumVarArray(varsc);
              bounds[i]=IloConcertUtils.ToWrIloNumArray(boundsc);
              dirs[i]=IloCplex.ToWrBranchDirectionArray(dirsc);
              res[i]=val;
              varsc.end();
              boundsc.end();
              dirsc.end();
              }
           return res;
        }
        protected double [] getBranches(IloRange[][] rngs) 
        /**
         * Wil throw an except for the time being.
         */
           throws IloException {
           throw new RuntimeException("internal, not implemented");
        }
        protected boolean isIntegerFeasible() throws IloException {
                return getImpl().isIntegerFeasible();
        }
        protected NodeId makeBranch(IloNumVar[] vars, double[] bounds,
                                          BranchDirection[] dirs,
                                          double objestimate) 
           throws IloException {
           return makeBranch(vars, bounds, dirs, 
                                   objestimate, null);
        }
        /**
         * A non-null data object is rejected. The native call always receives null as its node
         * data.
         */
        protected NodeId makeBranch(IloNumVar[] vars, double[] bounds,
                                          BranchDirection[] dirs,
                                          double objestimate,
                                          Object data)
           throws IloException {
      if (data != null)
                  throw new UnsupportedOperationException("'data' user object not supported in this version");
           // The directions are converted over the whole dirs array, from index 0 to dirs.length.
           return IloCplex.ToWrNodeId(getImpl().makeBranch(IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), vars),
                                                IloConcertUtils.ToCppIloNumArray(getEnvImpl(),bounds),IloCplex.ToCppBranchDirectionArray(getEnvImpl(), dirs, 0, dirs.length),
                                                objestimate,
                                                null));
        }
        protected NodeId makeBranch(IloNumVar var,double bound, 
                                       BranchDirection dir,double objestimate) 
           throws IloException {
           return IloCplex.ToWrNodeId(getImpl().makeBranch(IloConcertUtils.ToCppIloNumVar(var),bound,
                                                IloCplex.ToCppBranchDirection(dir),
                                                objestimate,
         null));
     }
        protected NodeId makeBranch(IloNumVar var,double bound, 
                                       BranchDirection dir,double objestimate,
                       Object data) 
           throws IloException {
      if (data != null)
                  throw new UnsupportedOperationException("'data' user object not supported in this version");
           return IloCplex.ToWrNodeId(getImpl().makeBranch(IloConcertUtils.ToCppIloNumVar(var),bound,
                               IloCplex.ToCppBranchDirection(dir),
                               objestimate,
                                                               null
                                                               ));
  }

        /**
         * Delegates with null data, so the rejection in the three-argument form never triggers.
         */
        protected NodeId makeBranch(IloConstraint[] cuts, double objestimate)
           throws IloException 
        { 
           return makeBranch(cuts, objestimate,null);
        }

        /**
         * Unlike the other makeBranch forms, this one passes user data through, wrapped in an
         * IloMyNodeData.
         */
        protected NodeId makeBranch(int i, Object o)
           throws IloException {
           return IloCplex.ToWrNodeId(getImpl().makeBranch(i,new IloMyNodeData(o)));
        }

        protected NodeId makeBranch(IloConstraint[] cuts, double objestimate, Object data)
           throws IloException {
      if (data != null)
                  throw new UnsupportedOperationException("'data' user object not supported in this version");
           IloConstraintArray cutsc = IloConcertUtils.ToCppIloConstraintArray(getEnvImpl(), cuts, 0, cuts.length);
                return IloCplex.ToWrNodeId(getImpl().makeBranch(cutsc, 
                                        objestimate, null 
                                                        ));
        }
        protected NodeId makeBranch(IloRange rng, double objestimate)
           throws IloException 
        { 
           return makeBranch(rng, objestimate,null);
        }

        protected NodeId makeBranch(IloRange rng, double objestimate, Object data)
           throws IloException {
      if (data != null)
                  throw new UnsupportedOperationException("'data' user object not supported in this version");
           return IloCplex.ToWrNodeId(getImpl().makeBranch(IloConcertUtils.ToCppIloConstraint(rng), 
                                objestimate, null
                                                        ));
        }
        protected void prune()
        {
           getImpl().prune();
        }

    };

    public static abstract class HeuristicCallback 
       extends IloCplex.ControlCallback {
   
       protected HeuristicCallback() {
       }

       /* package */ IloCplex__CallbackI createCppImpl(final IloCplex cplex) {
          return new HeuristicCallbackWrapper(cplex.getEnvImplNoThrow()) {
             public void callbackImpl() {
                try {
                   HeuristicCallback.this.main();
                }
                catch(Exception ex) {
                   cplex.exceptionInCallback(ex);
                }
             }
          };
       }

       private HeuristicCallbackCppInterface getImpl() {
          return (HeuristicCallbackCppInterface)_callbackIImpl;
       }

        protected void setBounds(IloNumVar var,double lb,double ub) 
           throws IloException {
           getImpl().setBounds(IloConcertUtils.ToCppIloNumVar(var),lb,ub);
        }
        protected void setBounds(IloNumVar[] var,double[] lb,double[] ub)
           throws IloException
        {
           setBounds(var, lb, ub, 0, var.length);
        }         
        /**
         * Only the slice [start, start + num) of each array is converted. var, lb and ub must all
         * cover that range.
         */
        protected void setBounds(IloNumVar[] var,double[] lb,double[] ub,int start, int num) 
           throws IloException {
           IloNumVarArray varsc = IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, start, num);
           IloNumArray lbc = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), lb, start, num);
           IloNumArray ubc = IloConcertUtils.ToCppIloNumArray(getEnvImpl(), ub, start, num);
           getImpl().setBounds(varsc,lbc,ubc);
        }
        protected boolean solve(int alg) 
           throws IloException
           {
           // The int is mapped to the native Algorithm enum through swigToEnum.
           return getImpl().solve(ilog.cplex.cppimpl.IloCplex.Algorithm.swigToEnum(alg));
        }
        protected boolean solve() 
           throws IloException
           {
           return solve(Algorithm.Dual);
        }

        protected IloCplex.Status getStatus()
           throws IloException {
           // The status is derived from the native CPLEX status together with the current primal
           // and dual feasibility flags.
           return IloCplex.makeStatus(getImpl().getCplexStatus().mySwigValue(),isPrimalFeasible(),isDualFeasible());
        }

        protected CplexStatus getCplexStatus()
           throws IloException {
           return IloCplex.CplexStatus.getStatus(getImpl().getCplexStatus().mySwigValue());
        }

        public boolean isDualFeasible() throws IloException {
                return getImpl().isDualFeasible();
        }
        public boolean isPrimalFeasible() throws IloException {
                return getImpl().isPrimalFeasible(); 
        }
        /**
         * The objective is computed as the sum of coefficient times value over the slice. The
         * coefficient array is indexed from 0 while val is offset by startIndex. Example:
         * coefficients {2, 3} and values {1, 4} give 2*1 + 3*4 = 14.
         */
        protected void setSolution(IloNumVar[] var,double[] val, int startIndex, int length) throws IloException
        {
           // getObjCoefs returns length entries aligned with the slice that starts at startIndex.
           double[] obj = getObjCoefs(var, startIndex, length);
           double objval = 0.0;
           for (int i = 0; i < length; i++)
              objval += obj[i] * val[i + startIndex];
           setSolution(var, val, startIndex, length, objval);
        }
        protected void setSolution(IloNumVar[] var,double[] val) 
           throws IloException
        {
           setSolution(var, val, 0, var.length);
        }         
        protected void setSolution(IloNumVar[] var,double[] val,int start, int num, double obj) 
           throws IloException {
           getImpl().setSolution(IloConcertUtils.ToCppIloNumVarArray(getEnvImpl(), var, start, num),
               IloConcertUtils.ToCppIloNumArray(getEnvImpl(), val, start, num), obj);
        }
        protected void setSolution(IloNumVar[] var,double[] val, double obj)
           throws IloException
        {
           setSolution(var, val, 0, var.length, obj);
        }
    };

    public IloLinearNumExpr getRay()
       throws IloException {
       IloLinearNumExpr ret = linearNumExpr();
       // Both native arrays start empty and are filled by the native getRay. They are ended once
       // every term has been copied into ret.
       IloNumArray cx = new IloNumArray(getEnvImpl(), 0);
       IloNumVarArray cvars = 
                new IloNumVarArray(getEnvImpl(), 0);
       getCplexImpl().getRay(cx,cvars);
           for (int i=0;i<cx.getSize();i++) {
              ret.addTerm(cx.operator_get(i),cvars.operator_get_IloNumVarArray(i));
           }
        cx.end();
        cvars.end();
        return ret;
    }    

    public void getRay(ilog.concert.IloNumArray vals, ilog.concert.IloNumVarArray vars)
       throws IloException {
       // The arguments are cast to the cppimpl array classes, so any other implementation of these
       // interfaces fails with ClassCastException.
       getCplexImpl().getRay((IloNumArray)vals,(IloNumVarArray)vars);
    }    

    public IloCopyable getDiverging()
       throws IloException {
       return getCplexImpl().getDiverging();
    }

    public double dualFarkas(IloConstraint[] rng, double[] y)
       throws IloException {
       // A null argument is reported as an IloException instead of failing later during
       // conversion.
       if ( rng == null || y == null )
          throw new IloException("dualFarkas: arguments are null !");
       return getCplexImpl().dualFarkas(IloConcertUtils.ToCppIloConstraintArray(getEnvImpl(), rng, 0, rng.length),
           IloConcertUtils.ToCppIloNumArray(getEnvImpl(), y)
                                    );
    }

    public void qpIndefCertificate(IloNumVar[] var,double[] x)
       throws IloException {
       // The native arrays are sized to var.length. The certificate is then copied back into the
       // caller's x and var.
       IloNumArray cx = new IloNumArray(getEnvImpl(),var.length);
       IloNumVarArray cvars = new IloNumVarArray(getEnvImpl(),var.length);
       getExtractedCplexImpl().qpIndefCertificate(cvars,cx);
       IloConcertUtils.CopyFromCppIloNumArray(cx, x);
       IloConcertUtils.CopyFromCppIloNumVarArray(cvars, var);

    }
    
    /**
     * Carries the numeric status alongside the message.
     */
    static class CpxException extends IloException {
       int _status;
       CpxException(int status,String msg) {
          super(msg);
          _status = status;
       }
       public int getStatus() { return _status; }
    }
    public static class UnknownObjectException extends CpxException {
       Object _obj;
       public UnknownObjectException(Object obj) {
          // Status -2 identifies an object that this IloCplex does not know.
          super(-2,"CPLEX Error: object is unknown to IloCplex");
          _obj = obj;
       }
       public Object getObject() {
          return _obj;
       }
    }
    public static class CplexEndedException extends IloException {
       CplexEndedException() {
          super("illegal method invocation after IloCplex.end()");
       }
    }

    public void end() {
        // Callbacks are detached from their native counterparts before the native solver is ended,
        // so none of them still points at a released engine.
        Iterator it = _callbacksList.iterator();
        while(it.hasNext()) {
           Callback cb = (Callback) it.next();
           cb.removeCppImpl();
        }
        deleteGoals();
        // A second call to end() finds _cplexImpl null and skips the native teardown, so the
        // stream adapters and the engine are released only once.
        if (_cplexImpl != null) {
           // The warning and output adapters are deleted before the engine itself is ended, then
           // cleared so they are never deleted twice.
           if (_warningStream != null) _warningStream.delete();
           if (_outputStream != null) _outputStream.delete();
           _warningStream = null;
           _outputStream = null;
           _cplexImpl.end();
        }

        _cplexImpl = null;

        // The base class is ended last, after everything built on its environment has been
        // released.
        super.end();
    }

    /**
     * Every registered callback is kept here so that end() can remove its native counterpart.
     */
    private final List _callbacksList = new ArrayList();

    private Collection _goalsToDelete;
    private JavaToCppOutputStreamAdapter _outputStream;
    private JavaToCppOutputStreamAdapter _warningStream;
}
// end of class
