/* Asset health scores and prescriptions (ScorePlan). Plain form for the optimisation stand-in,
   which does not compile models: it declares the result sets the plan reads back. */
tuple T_PS_Asset_Factor_Score { int time; int scenario_id; int asset_id; int driver_id; string driver_name;
  int factor_id; string factor_name; string factor_value; float factor_score; int factor_weight;
  float weighted_factor_score; string location_description; string street_name; string app_asset_id; }
tuple T_PS_Asset_Driver_Score { int time; int scenario_id; int asset_id; int driver_id; string driver_name;
  float driver_score; int weight; float weight_driver_score; string location_description; string street_name;
  string app_asset_id; }
tuple T_PS_Asset_Score { int time; int scenario_id; int asset_id; float asset_score; string location_description;
  string street_name; string app_asset_id; }
tuple T_PS_Asset_Class_Score { int scenario_id; int asset_class_id; string asset_class_name; float asset_class_score; int time; }
tuple T_PS_Asset_Prescription { int scenario_id; int asset_id; int driver_id; int treatment_id; float treatment_cost;
  int service_life_extension; int service_life_improvement; string location_description; int time; }
{T_PS_Asset_Factor_Score} ST_PS_Asset_Factor_Score = {};
{T_PS_Asset_Driver_Score} ST_PS_Asset_Driver_Score = {};
{T_PS_Asset_Score} ST_PS_Asset_Score = {};
{T_PS_Asset_Class_Score} ST_PS_Asset_Class_Score = {};
{T_PS_Asset_Prescription} ST_PS_Asset_Prescription = {};
