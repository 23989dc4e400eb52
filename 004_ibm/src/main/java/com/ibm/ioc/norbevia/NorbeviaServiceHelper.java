/*
 * Drives a remote BI server through two SOAP stubs to build and publish packages from transaction
 * script templates, and to list and delete packages. The constructor binds a Content Manager port
 * and a metadata stub to the same dispatch URL and fixes one model file path per instance. Each
 * public operation locks on the class, logs on with the given authentication, copies the session
 * header onto the metadata stub, does its work and logs off in a finally block. Publishing renders
 * templates with placeholder maps into numbered transactions and sends each one, wrapped in model
 * actions, through execute as an updateMetadata call. Sequence numbers carry on from one rendered
 * script to the next.
 */
package com.ibm.ioc.norbevia;

import com.norbevia.developer.schemas.bibus._3.BaseClass;
import com.norbevia.developer.schemas.bibus._3.BiBusHeader;
import com.norbevia.developer.schemas.bibus._3.ContentManagerService_Port;
import com.norbevia.developer.schemas.bibus._3.ContentManagerService_ServiceLocator;
import com.norbevia.developer.schemas.bibus._3.DeleteOptions;
import com.norbevia.developer.schemas.bibus._3.MetadataServiceStub;
import com.norbevia.developer.schemas.bibus._3.MetadataService_ServiceLocator;
import com.norbevia.developer.schemas.bibus._3.PropEnum;
import com.norbevia.developer.schemas.bibus._3.QueryOptions;
import com.norbevia.developer.schemas.bibus._3.SearchPathMultipleObject;
import com.norbevia.developer.schemas.bibus._3.SearchPathSingleObject;
import com.norbevia.developer.schemas.bibus._3.Sort;
import com.norbevia.developer.schemas.bibus._3.StringProp;
import com.norbevia.developer.schemas.bibus._3.TokenProp;
import com.norbevia.developer.schemas.bibus._3.XmlEncodedXML;
import com.norbevia.org.apache.axis.AxisFault;
import com.norbevia.org.apache.axis.client.Stub;
import com.ibm.ioc.norbevia.base.AuthenticationInstruction;
import com.ibm.ioc.norbevia.base.MDProviderWrap;
import com.ibm.ioc.norbevia.base.RenderedTransactionScript;
import com.ibm.ioc.norbevia.base.Transaction;
import com.ibm.ioc.norbevia.base.TransactionScriptTemplate;
import com.ibm.ioc.norbevia.model.ModelDef;
import com.ibm.ioc.norbevia.templates.Templates;
import com.ibm.ioc.norbevia.utils.CollectionUtils;
import com.ibm.ioc.logger.NorbeviaServiceLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.stat.common.ICriteriaMatcher;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.rpc.ServiceException;

public class NorbeviaServiceHelper {
	
	final public static String COPYRIGHT =
		"\n\nLicensed Materials - Property of Example Corp.\n\n"+
		"5725-D69\n\n"+
		"(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"+
		"US Government Users Restricted Rights - Use, duplication or disclosure "+
		"restricted by GSA ADP Schedule Contract with Example Corp.\n\n";


	private static final ISSLogger logger = NorbeviaServiceLogger.singleton();

	/**
	 * Keys of the context maps passed to TransactionScriptTemplate.render; each key's value is the
	 * text supplied for that placeholder.
	 */
	public static final String PROJECT_NAME_PLACEHOLDER = "{project.name}";
	public static final String SCHEMA_NAME_PLACEHOLDER = "{schema.name}";
	public static final String ACTIVE_VIEWS_PLACEHOLDER = "{active.views}";
	public static final String ACTIVE_TABLES_PLACEHOLDER = "{active.tables}";
	public static final String TABLE_NAME_PLACEHOLDER = "{table.name}";
	public static final String PROPERTY_NAME_PLACEHOLDER = "{property.name}";
	public static final String TABLE_NAME_LABEL_PLACEHOLDER = "{new.label}";
	public static final String PROPERTY_NAME_LABEL_PLACEHOLDER = "{new.property.label}";

	
	
	/**
	 * Model file path from createTmpDir, set once per instance and used as the target of every
	 * model action, so each publish by one instance reuses the same path.
	 */
	private final String projectPath;

	private final URL norbeviaDispachURI;

	private final ContentManagerService_ServiceLocator cmServiceLocator;
	private final MetadataService_ServiceLocator metadataServiceLocator;

	private final ContentManagerService_Port cmService;
	private final MetadataServiceStub metadataService;

	/**
	 * Set by login once logon returns and cleared by logoff, so a logoff without a completed logon
	 * sends nothing.
	 */
	private boolean loggedOn;
	
	/**
	 * Class-wide monitor: every public operation on any instance of this class runs inside it, so
	 * their logon sessions never overlap.
	 */
	private final static Class<?> thisClass = NorbeviaServiceHelper.class;

	public NorbeviaServiceHelper(URL norbeviaDispatchURI) throws ServiceException, AxisFault {
		this.norbeviaDispachURI = norbeviaDispatchURI;

		// Create the locator to the ContentManager Web Service
		cmServiceLocator = new ContentManagerService_ServiceLocator();

		// Create the locator to the MetaDataService Web Service
		this.metadataServiceLocator = new MetadataService_ServiceLocator();
		
		// Logon, queries and deletes go through this port, and its session header is later copied
		// to the metadata stub.
		this.cmService = this.cmServiceLocator.getcontentManagerService(norbeviaDispachURI);

		// Shares the dispatch URL but carries no session header until configMetadataService runs
		// after a logon.
		this.metadataService = new MetadataServiceStub(this.norbeviaDispachURI, this.metadataServiceLocator);
		this.metadataService.setTimeout(0);

		if (logger.isTraceEnabled())
			logger.trace(this, "Constructor", "Successfully attached to norbevia service.");

		// Computed once here, not per publish, so repeated publishes on this instance target the
		// same model path.
		this.projectPath = createTmpDir();
	}

	
	
	/**
	 * Login to IBM Norbevia BI with the given authentication instruction.
	 * 
	 * @param auth
	 * @return always <code>true</code> when the logon call succeeds
	 * @throws RemoteException 
	 */
	private boolean login(AuthenticationInstruction auth) throws RemoteException {
		
		if (logger.isTraceEnabled()) {
			logger.trace(this, "login", "Attempting login as " + auth.getUsername());
		}
		
		// If logon throws, loggedOn stays false, no header is copied and the exception reaches the
		// caller.
		this.cmService.logon(auth.toXML(), new SearchPathSingleObject[0]);
		this.loggedOn = true;

		// Runs after logon so the header copied is whatever the Content Manager port holds after
		// this logon; every later execute call depends on it.
		configMetadataService();

		if (logger.isTraceEnabled())
			logger.trace(this, "login", "Successfully logged-in!");

		return true;
	}


	/**
	 * The logoff includes the out of the server before we exit the program. It
	 * cleans up the session and prevents sessions from having to time out
	 * before they get removed. Disconnect from the repository.
	 * @throws RemoteException 
	 */
	private void logoff() throws RemoteException {
		if (logger.isTraceEnabled()) {
			logger.trace(this, "logoff", "Attempting logoff.");
		}

		if (!loggedOn)
			return;
		// Cleared before the remote call, so a logoff call that throws still leaves the flag false
		// and a second logoff sends nothing.
		loggedOn = false;

		cmService.logoff();

		if (logger.isTraceEnabled()) {
			logger.trace(this, "logoff", "Successfully logged-off!");
		}
	}
	

	
	/**
	 * Copies the Content Manager session header onto the metadata stub, replacing any header
	 * left there by an earlier login on this instance.
	 */
	private MetadataServiceStub configMetadataService() {
		// Obtain the BiBusHeader from the MetadataService port
		BiBusHeader bibus = (BiBusHeader) ((Stub) this.metadataService)
			.getHeaderObject("", "biBusHeader");

		// Clearing and nulling here means the branch below runs on every call, whether or not a
		// header was present.
		if (bibus != null) {
			// Drop the header of an earlier session so the current one is copied below
			((Stub) this.metadataService).clearHeaders();
			bibus = null;
		}

		if (bibus == null) {
			// A biBusHeader wasn't returned so use the one from the 
			// ContentManagerService

			//	Obtain the BiBusHeader from the ContentManagerService port
			BiBusHeader cmbiBus = (BiBusHeader) ((Stub) cmService)
				.getHeaderObject("", "biBusHeader");

			// Transfer ContentManagerService's biBusHeader to MetadataService
			if (cmbiBus != null)
				((Stub) this.metadataService).setHeader("", "biBusHeader", cmbiBus);
		}

		return this.metadataService;
	}
	
	
	/**
	 * Renders CREATE_PACKAGE with the package name and a single view item, then uses the script's
	 * last sequence number as the base for the cross-join and publish steps.
	 */
	public void createAndPublishProject(AuthenticationInstruction auth, String pkgName, String dsName) throws RemoteException {
		final String methodName = "createAndPublishModel";
		
		try { 
			logger.traceEntry(this, methodName);

			TransactionScriptTemplate createTemplate = TransactionScriptTemplate.Load(Templates.CREATE_PACKAGE);
			
			Map<String, String> ctx = new LinkedHashMap<String, String>();
			ctx.put(PROJECT_NAME_PLACEHOLDER, pkgName);
			// For dsName "Sales" the value is <item Name="Sales" Type="view" Value="true" />.
			ctx.put(ACTIVE_VIEWS_PLACEHOLDER, constructViewName(dsName));
			
			RenderedTransactionScript createProj = createTemplate.render(ctx);			
			
			runActionsOnModelAndPublish(auth, ctx, createProj.getLastSeq(), createProj);
		} finally {
			logger.traceExit(this, methodName);
		}
	}
	
	
	/**
	 * Builds a create script listing every Table and View definition, then one rename script per
	 * definition and one per property label, all numbered after the create script, and publishes
	 * them in that order.
	 */
	public void createAndPublishProject(AuthenticationInstruction auth, String pkgName, Set<ModelDef> definitions) throws RemoteException {
		final String methodName = "createAndPublishModel";
		
		try { 
			logger.traceEntry(this, methodName);

			TransactionScriptTemplate createModelTmpl = 
					TransactionScriptTemplate.Load(Templates.CREATE_PACKAGE);

			// The matchers pick definitions by type, so a definition of any other type appears in
			// neither list but still gets rename scripts in the loop below.
			Iterable<ModelDef> tables = CollectionUtils.reducedIterable(definitions, new ICriteriaMatcher<ModelDef>(){
				@Override
				public boolean matches(ModelDef def) {
					return ModelDef.Type.Table.equals(def.getType());
				}
				
			});
			Iterable<ModelDef> views = CollectionUtils.reducedIterable(definitions, new ICriteriaMatcher<ModelDef>(){
				@Override
				public boolean matches(ModelDef def) {
					return ModelDef.Type.View.equals(def.getType());
				}
				
			});
			
			Map<String, String> ctx = new LinkedHashMap<String, String>();
			ctx.put(PROJECT_NAME_PLACEHOLDER, pkgName);
			ctx.put(SCHEMA_NAME_PLACEHOLDER, "IOC");
			ctx.put(ACTIVE_TABLES_PLACEHOLDER, constructTableNames(tables));
			ctx.put(ACTIVE_VIEWS_PLACEHOLDER, constructViewNames(views));
			
			List<RenderedTransactionScript> actionsSet = new LinkedList<RenderedTransactionScript>();
			RenderedTransactionScript createModelActions = createModelTmpl.render(ctx);			
			
			actionsSet.add(createModelActions);

			// Add transactions that apply table and property labels.
			TransactionScriptTemplate renameModelTmpl = 
					TransactionScriptTemplate.Load(Templates.RENAME_MODEL);
			// Offset added to the create script's last sequence number, increased after each use.
			// Example: with a last sequence of 10, the first table rename starts at 11, its two
			// property renames at 12 and 13, and the next table's rename at 14.
			int renamesCount = 1;
			for(ModelDef definition: definitions) {
				Map<String, String> renameModelCtx = new LinkedHashMap<String, String>();
				// Each rename gets its own copy of the base context, so one definition's name and
				// label never carry into the next.
				renameModelCtx.putAll(ctx);
				renameModelCtx.put(TABLE_NAME_PLACEHOLDER, definition.getName());
				renameModelCtx.put(TABLE_NAME_LABEL_PLACEHOLDER, definition.getLabel());
				
				actionsSet.add(renameModelTmpl.render(createModelActions.getLastSeq() + renamesCount++, renameModelCtx));
				
				Map<String, String> propertyLabels = definition.getPropertyLabels();
				if (propertyLabels != null) {
					for(String propertyName: propertyLabels.keySet()) {
						
						TransactionScriptTemplate renamePropertyTmpl = 
								TransactionScriptTemplate.Load(Templates.RENAME_PROPERTY);
						Map<String, String> renamePropertyCtx = new LinkedHashMap<String, String>();
						
						String propertyLabelName = propertyLabels.get(propertyName);
						
						// Append "_1" when the label equals the name of another property.
						if (propertyLabels.get(propertyLabelName) != null && !propertyLabelName.equals(propertyName)) {
							propertyLabelName = propertyLabelName + "_1";
						}

						if (logger.isTraceEnabled())
							logger.trace(this, "createAndPublishModel", "property name: " + propertyName + " property label name: " + propertyLabelName);

						renamePropertyCtx.putAll(ctx);
						// The table placeholder here holds the definition's label, while the table
						// rename above was given its name; the property scripts follow that
						// table's rename in actionsSet.
						renamePropertyCtx.put(TABLE_NAME_PLACEHOLDER, definition.getLabel());
						renamePropertyCtx.put(PROPERTY_NAME_PLACEHOLDER, propertyName);
						renamePropertyCtx.put(PROPERTY_NAME_LABEL_PLACEHOLDER, propertyLabelName);
						
						actionsSet.add(renamePropertyTmpl.render(createModelActions.getLastSeq() + renamesCount++, renamePropertyCtx));				
					}
				}
			}
			
			// actionsSet always holds at least the create script, so with no definitions this is
			// the create script's own last sequence number.
			int lastSeq = actionsSet.get(actionsSet.size() - 1).getLastSeq();
			
			runActionsOnModelAndPublish(auth, ctx, lastSeq, actionsSet.toArray(new RenderedTransactionScript[0]));

		} finally {
			logger.traceExit(this, methodName);
		}
	}



	/**
	 * Order of work: logon, CreateModel, every transaction of each script in array order,
	 * cross-join transactions, publish transactions, SaveModel, CloseModel, logoff. Sequence
	 * numbers for the last two scripts start after lastSeq.
	 */
	private void runActionsOnModelAndPublish(AuthenticationInstruction auth, Map<String, String> ctx, int lastSeq, RenderedTransactionScript... scripts) throws RemoteException {
		
		// Access to the Norbevia services is serialized across all instances.
		synchronized (thisClass) {

			final String methodName = "runActionsOnModelAndPublish";
			// login either returns true or throws, so logoff runs only when logon completed.
			boolean authed = false;
				
			try {
				logger.traceEntry(this, methodName);
		
				authed = login(auth);
	
				execute(new MDProviderWrap(MDProviderWrap.Action.CreateModel, projectPath));
	
				// Apply scripts
				for (RenderedTransactionScript script : scripts) {
					
					for (Iterator<Transaction> transactions=script.transactions(); transactions.hasNext(); ) {
	
						execute(new MDProviderWrap(
							MDProviderWrap.Type.Action,
							MDProviderWrap.Action.Execute, 
							projectPath,
							transactions.next()));
					}
				}
	
				TransactionScriptTemplate enableJoinsTempl = 
						TransactionScriptTemplate.Load(Templates.ENABLE_CROSS_JOINS);
				// Example: with lastSeq 13 the cross-join script starts at 14 and the publish
				// script at one past the cross-join script's last sequence number.
				RenderedTransactionScript enableJoins = enableJoinsTempl.render(lastSeq + 1, ctx);
				for (Iterator<Transaction> transactions=enableJoins.transactions(); transactions.hasNext(); ) {
		
					execute(new MDProviderWrap(
							MDProviderWrap.Type.Action,
							MDProviderWrap.Action.Execute, 
							projectPath,
							transactions.next()));
				}			
				
				TransactionScriptTemplate publishTempl = 
						TransactionScriptTemplate.Load(Templates.PUBLISH_PACKAGE);
				RenderedTransactionScript publish = publishTempl.render(enableJoins.getLastSeq() + 1, ctx);
				
				for (Iterator<Transaction> transactions=publish.transactions(); transactions.hasNext(); ) {
			
					execute(new MDProviderWrap(
							MDProviderWrap.Type.Action,
							MDProviderWrap.Action.Execute, 
							projectPath,
							transactions.next()));
				}			
	
				// If any earlier execute throws, SaveModel and CloseModel are skipped, but the
				// finally block still logs off.
				execute(new MDProviderWrap(MDProviderWrap.Action.SaveModel, projectPath));
	
				execute(new MDProviderWrap(MDProviderWrap.Action.CloseModel, projectPath));
	
			} finally {
								
				if (authed)
					logoff();
				
				logger.traceExit(this, methodName);
			}	
		}
	}
	
	
	

	/**
	 * Returns default names of every package the query finds; the LinkedHashSet collapses
	 * duplicate names and keeps query order. A null query result yields an empty set.
	 */
	public Collection<String> listAllPackages(AuthenticationInstruction auth) throws RemoteException {
		final String methodName = "listAllPackages";

		synchronized (thisClass) {
	
			try { 
				logger.traceEntry(this, methodName);
	
				Set<String> packages = new LinkedHashSet<String>();
	
				login(auth);
	
				QueryOptions qoptions = new QueryOptions();
	
				PropEnum[] props = { PropEnum.searchPath, PropEnum.defaultName };
				// The double slash matches packages at any depth under /content, not only direct
				// children.
				String searchPath = "/content//package";
				SearchPathMultipleObject spmo = new SearchPathMultipleObject(searchPath);
	
				BaseClass[] results = cmService.query(spmo, props, new Sort[0], qoptions);
	
				if (logger.isTraceEnabled())				
					logger.trace(this, methodName, "Packages found: ");
	
				if (results != null) {
					for (BaseClass bc : results) {
						TokenProp tp = bc.getDefaultName();
						StringProp sp = bc.getSearchPath();
						
						if (logger.isTraceEnabled())									
							logger.trace(this, methodName, tp.getValue() + " - " + sp.getValue());
						
						// Only the default name is kept; packages with the same name in different
						// folders count once.
						packages.add(tp.getValue());
					}
				}
				
				return packages;
	
			} finally {
	
				// Logoff is skipped when login threw.
				logoff();
	
				logger.traceExit(this, methodName);
			}
		}
	}
	
	/**
	 * Finds every package at any depth and removes them all in one delete call with force and
	 * recursive set. A null query result deletes nothing; an empty array is still passed to
	 * delete.
	 */
	public void deleteAllPackages(AuthenticationInstruction auth) throws RemoteException {
		final String methodName = "deleteAllPackages";
		
		synchronized (thisClass) {
		
			BaseClass[] results;
			
			try { 
				logger.traceEntry(this, methodName);
	
				login(auth);
	
				QueryOptions qoptions = new QueryOptions();
	
				PropEnum[] props = { PropEnum.searchPath, PropEnum.defaultName };
				String searchPath = "/content//package";
				SearchPathMultipleObject spmo = new SearchPathMultipleObject(searchPath);
	
				results = cmService.query(spmo, props, new Sort[0], qoptions);
	
				if (logger.isTraceEnabled())				
					logger.trace(this, methodName, "Packages found: ");
	
				if (results != null) {
					for (BaseClass bc : results) {
						TokenProp tp = bc.getDefaultName();
						StringProp sp = bc.getSearchPath();
						
						if (logger.isTraceEnabled())									
							logger.trace(this, methodName, tp.getValue() + " - " + sp.getValue());
					}
	
					DeleteOptions dopt = new DeleteOptions();
	
					dopt.setForce(true);
					dopt.setRecursive(true);
					
					cmService.delete(results, dopt);					
				}
			} finally {
	
				logoff();
	
				logger.traceExit(this, methodName);
			}
		}
	}
	
	/**
	 * Queries for direct children of /content whose name matches, then keeps only exact
	 * default-name matches before deleting them recursively with force.
	 */
	public void deletePackage(AuthenticationInstruction auth, String name) throws RemoteException {
		final String methodName = "deletePackage";
		
		synchronized (thisClass) {

			try { 
				logger.traceEntry(this, methodName);
	
				login(auth);
	
				QueryOptions qoptions = new QueryOptions();
	
				PropEnum[] props = { PropEnum.searchPath, PropEnum.defaultName };
				// For name "Sales" the path is /content/package[@name='Sales'].
				SearchPathMultipleObject spmo = new SearchPathMultipleObject(constructPkgPath(name));
	
				BaseClass[] results = filterByName(cmService.query(spmo, props, new Sort[0], qoptions), name);
	
				if (logger.isTraceEnabled())				
					logger.trace(this, methodName, "Packages found: ");
	
				if (results != null) {
					for (BaseClass bc : results) {
						TokenProp tp = bc.getDefaultName();
						StringProp sp = bc.getSearchPath();
						
						if (logger.isTraceEnabled())									
							logger.trace(this, methodName, "Deleting: " + tp.getValue() + " - " + sp.getValue());
					}
	
					DeleteOptions dopt = new DeleteOptions();
	
					dopt.setForce(true);
					dopt.setRecursive(true);
					
					cmService.delete(results, dopt);					
				}
			} finally {
	
				logoff();
	
				logger.traceExit(this, methodName);
			}		
		}
	}
	
	/**
	 * Builds a unique model file path; no directory is created here.
	 * 
	 * @return the model file path
	 */
	private String createTmpDir() {
		// The result looks like /tmp/new_norbevia_model_<millis>/newModel.cpf. Two instances built
		// in the same millisecond get the same path.
		String path = "/tmp/new_norbevia_model_" + System.currentTimeMillis() + "/newModel.cpf";
		
		if (logger.isTraceEnabled())
			logger.trace(this, "createTmpDir", "Path: " + path);

		return path;
	}
	
	/**
	 * Null passes through as null; otherwise the result holds only objects whose default name
	 * equals name exactly, and is an empty array when none match.
	 */
	private BaseClass[] filterByName(BaseClass[] results, String name) {
		if (results == null)
			return null;
		List<BaseClass> matched = new LinkedList<BaseClass>();
		for (BaseClass bc : results) {
			TokenProp tp = bc.getDefaultName();
			if (tp != null && tp.getValue() != null && tp.getValue().equals(name))
				matched.add(bc);
		}
		return matched.toArray(new BaseClass[0]);
	}

	private String constructPkgPath(String dsName) {
		final StringBuilder path = new StringBuilder(); 
		
		// The name is placed inside single quotes as given.
		path.append("/content/package[@name='").append(dsName).append("']");
			
		return path.toString();
	}
	
	private String constructViewName(String dsName) {
		final StringBuilder name = new StringBuilder(); 
		
		name.append("<item Name=\"").append(dsName).append("\" ");
		name.append("Type=\"view\" Value=\"true\" />");
			
		return name.toString();
	}
	
	/**
	 * Items are joined with no separator; an empty iterable yields an empty string.
	 */
	private String constructViewNames(Iterable<ModelDef> defs) {
		final StringBuilder result = new StringBuilder();
		
		for(ModelDef each: defs)
			result.append(constructViewName(each.getName()));
		
		return result.toString();
	}
	
	private String constructTableName(String dsName) {
		final StringBuilder name = new StringBuilder(); 
		
		name.append("<item Name=\"").append(dsName).append("\" ");
		// Same layout as the view item but with Type="table".
		name.append("Type=\"table\" Value=\"true\" />");
			
		return name.toString();
	}
	
	private String constructTableNames(Iterable<ModelDef> defs) {
		final StringBuilder result = new StringBuilder();
		
		for(ModelDef each: defs)
			result.append(constructTableName(each.getName()));
		
		return result.toString();
	}
	
	/**
	 * Sends the instruction's XML through the metadata stub, so it needs the session header that
	 * login copies there. Every caller in this class ignores the returned response.
	 */
	private XmlEncodedXML execute(Transaction instruction) throws RemoteException {
		final String methodName = "execute";
		
		try {
			logger.traceEntry(this, methodName);	
			
			if (logger.isTraceEnabled())
				logger.trace(this, methodName, "Executing: " + instruction.toString());
			
			XmlEncodedXML response = metadataService.updateMetadata(instruction.toXML());
			
			if (logger.isTraceEnabled())
				logger.trace(this, methodName, "Response: " + response.toString());
	
			return response;
		
		} finally {
			logger.traceExit(this, methodName);	
		}
	}
}
