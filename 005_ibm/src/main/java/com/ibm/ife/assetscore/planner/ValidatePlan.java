package com.ibm.ife.assetscore.planner;

import com.ibm.ife.ask.dataStore.FileDataStoreStub;
import com.ibm.ife.assetscore.datatransformation.ValidationDataTransformation;
import com.ibm.ife.assetscore.entity.ModelEntities;
import com.ibm.ife.assetscore.entity.Validation;

import ilog.concert.IloException;
import ilog.concert.IloTuple;
import ilog.concert.IloTupleIterator;
import ilog.concert.IloTupleSet;
import ilog.cplex.IloCplex;
import ilog.opl.IloOplDataSource;
import ilog.opl.IloOplErrorHandler;
import ilog.opl.IloOplFactory;
import ilog.opl.IloOplModel;
import ilog.opl.IloOplModelDefinition;
import ilog.opl.IloOplModelSource;
import ilog.opl.IloOplSettings;

public class ValidatePlan  implements Planner  {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor Ltd. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";

	/**
	 * Resolved once when the class loads; setOplModel changes it for every instance, since the
	 * field is static.
	 */
	private static String oplModel = null;
	static
	{
		oplModel = new StringBuilder().append(FileDataStoreStub.getFileDataStoreStub()
			.getModelDirectory()).append("/AssetHealthValidator.mod").toString();
	}
	private IloCplex ilogCplex;
	private IloOplFactory ilogOplF;
	private IloOplModel ilogOplModel;
	private ValidationDataTransformation transform;
	private ModelEntities me;

	@Override
	public void setPlan(ModelEntities ModelEntities) {
		me = ModelEntities;
	}

	@Override
	public ModelEntities getPlan() {
		return me;
	}

	@Override
	public void Plan() throws Exception {
		generatePlan(me);
	}

	/**
	 * Generate a Plan with ModelEntities Object
	 * 
	 * @param me
	 */
	public void generatePlan(ModelEntities me) {
		// The steps must run in this order. The model needs the factory and CPLEX, the data source
		// must be attached before generate, results are read only after solve, and destroy comes
		// last.
		initializeOPL();
		try {
			performOPLDataTransformation(me);
			boolean isSolved = executeOPLModel();
			// When the model is not solved, the validation list on me is left as it was.
			extractOPLModelResults(isSolved, me);
		} finally {
			destroyOPLModel();
		}
	}

	/**
	 * Specific logic to process solution for ValidationEngine
	 */

	private void extractOPLModelResults(boolean isSolved, ModelEntities me) {
		extractValidation(isSolved, me);
	}

	private void extractValidation(boolean isSolved, ModelEntities me) {

		if (isSolved) {
			IloTupleSet ST_Validation = getIlogOplModel().getElement(
					"ST_PS_Validation").asTupleSet();
			IloTupleIterator ST_ValidationIter = (IloTupleIterator) ST_Validation.iterator();
			// The array is sized from the tuple set and filled in iteration order, so an empty set
			// yields an empty array.
			Validation objs[] = new Validation[(int) ST_Validation.getSize()];
			int i = 0;
			while (ST_ValidationIter.hasNext()) {
				Validation v = new Validation();
				IloTuple T_Validation = (IloTuple) ST_ValidationIter.next();
				// The id arrives as a string, and Long.parseLong throws NumberFormatException if
				// it is not numeric.
				v.setAsset_Class_Id(Long.parseLong(T_Validation
						.getStringValue("Asset_Class_Id")));
				v.setSource_Table(T_Validation.getStringValue("Source_Table"));
				v.setError_Code(T_Validation.getIntValue("Error_Code"));
				v.setError_Description(T_Validation
						.getStringValue("Error_Description"));
				v.setError_Impact(T_Validation.getStringValue("Error_Impact"));
				v.setCriticality(T_Validation.getStringValue("Criticality"));
				v.setDetails(T_Validation.getStringValue("Details"));
				objs[i] = v;
				i++;
			}
			// The list is replaced only after every tuple has been read.
			me.setValidationList(objs);
		}
	}

	/**
	 * Sequence of steps for initialization of the OPL model
	 */
	private void initializeOPL() {
		try {
			// On IloException the failure is rethrown unchecked and the fields set so far remain as
			// they are. Later steps do not run.
			IloOplFactory.setDebugMode(false);
			IloOplFactory oplF = new IloOplFactory();
			setIlogOplF(oplF);
			// Model compilation and runtime messages go to System.out.
			IloOplErrorHandler errHandler = getIlogOplF()
					.createOplErrorHandler(System.out);
			IloOplModelSource modelSource = getIlogOplF().createOplModelSource(
					getOplModel());
			IloCplex cplex = getIlogOplF().createCplex();
			// Stored before the model is created, because createOplModel reads it back through the
			// getter.
			setIlogCplex(cplex);

			IloOplSettings settings = getIlogOplF()
					.createOplSettings(errHandler);
			IloOplModelDefinition def = getIlogOplF().createOplModelDefinition(
					modelSource, settings);
			IloOplModel opl = getIlogOplF().createOplModel(def, getIlogCplex());
			setIlogOplModel(opl);
		} catch (IloException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Perform data transformation from ModelEntities to OPL data
	 * 
	 * @param me
	 */
	public void performOPLDataTransformation(ModelEntities me) {
		// Kept in a field and registered as the model's data source. Its data is read when
		// generate runs.
		transform = new ValidationDataTransformation(getIlogOplF(), me);
		IloOplDataSource dataSource = (IloOplDataSource) transform;
		getIlogOplModel().addDataSource(dataSource);
	}

	/**
	 * Execute the OPL model
	 * 
	 * @return true if the model was solved
	 */
	public boolean executeOPLModel() {
		boolean isSolved = false;
		// Outside the try, so an exception from generate propagates to the caller.
		getIlogOplModel().generate();

		try {
			isSolved = (boolean) getIlogCplex().solve();

			System.out.println("Is model solved: " + isSolved);

			// Postprocessing in the model runs only on a solved model.
			if (isSolved) {
				getIlogOplModel().postProcess();
			}
		} catch (IloException e) {
			throw new RuntimeException(e);
		}
		return isSolved;
	}

	/**
	 * OPL model destruction
	 */
	private void destroyOPLModel() {
		// The model is deleted before the factory is ended.
		getIlogOplModel().delete();
		getIlogOplF().end();
	}
	
	
	

	// Generic Getter Setter

	/**
	 * @return the oplModel
	 */
	public static String getOplModel() {
		return oplModel;
	}

	/**
	 * @param oplModel
	 *            the oplModel to set
	 */
	public static void setOplModel(String oplModel) {
		ValidatePlan.oplModel = oplModel;
	}

	/**
	 * @return the ilogCplex
	 */
	public IloCplex getIlogCplex() {
		return ilogCplex;
	}

	/**
	 * @param ilogCplex
	 *            the ilogCplex to set
	 */
	public void setIlogCplex(IloCplex ilogCplex) {
		this.ilogCplex = ilogCplex;
	}

	/**
	 * @return the ilogOplF
	 */
	public IloOplFactory getIlogOplF() {
		return ilogOplF;
	}

	/**
	 * @param ilogOplF
	 *            the ilogOplF to set
	 */
	public void setIlogOplF(IloOplFactory ilogOplF) {
		this.ilogOplF = ilogOplF;
	}

	/**
	 * @return the ilogOplModel
	 */
	public IloOplModel getIlogOplModel() {
		return ilogOplModel;
	}

	/**
	 * @param ilogOplModel
	 *            the ilogOplModel to set
	 */
	public void setIlogOplModel(IloOplModel ilogOplModel) {
		this.ilogOplModel = ilogOplModel;
	}

	/**
	 * @return the transform
	 */
	public ValidationDataTransformation getTransform() {
		return transform;
	}

	/**
	 * @param transform
	 *            the transform to set
	 */
	public void setTransform(ValidationDataTransformation transform) {
		this.transform = transform;
	}

	/**
	 * @return the me
	 */
	public ModelEntities getMe() {
		return me;
	}

	/**
	 * @param me
	 *            the me to set
	 */
	public void setMe(ModelEntities me) {
		this.me = me;
	}
}
