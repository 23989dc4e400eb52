/* Validation of an asset class's scoring data (ValidatePlan). Plain form for the optimisation
   stand-in, which does not compile models: it declares the result set the plan reads back. */
tuple T_PS_Validation { string Asset_Class_Id; string Source_Table; int Error_Code; string Error_Description;
  string Error_Impact; string Criticality; string Details; }
{T_PS_Validation} ST_PS_Validation = {};
