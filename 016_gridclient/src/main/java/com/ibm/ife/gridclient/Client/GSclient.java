/*
 * Client for a grid service that sends each request as a JSON command string over one
 * ClientServerConnection and parses the JSON reply. The connection is either a socket or a REST
 * connection, chosen by the constructor; Open and Close pass straight through to it. The simple
 * methods pass a function name and a list of string arguments to Invoke, which builds the command,
 * sends it, checks the return code and hands back the result strings. The extended-format methods
 * build named JSON fields with the *ToJsonArg helpers and send them through ExtendedInvoke.
 * JsonResponseToThingieVector then applies the same return-code check as Invoke and wraps each
 * result in a Thingie.
 */
package com.ibm.ife.gridclient.Client;

import com.ibm.ife.gridclient.ClientServerConnect.ClientServerConnection;
import com.ibm.ife.gridclient.RESTClientServerConnect.RESTClientServerConnection;
import com.ibm.ife.gridclient.SocketClientServerConnect.SocketClientServerConnection;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

public class GSclient {

        public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n\n5725-W39\n\n(C) Copyright Sample Vendor. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

		
        /* 
        =====================================================
        ****************** bottleneck method ****************
        =====================================================
        /*****************************************************/
                private String[] Invoke(String funcname,String[] arguments) throws GridServiceException {

                        // DEBUG - console diagnostic:
                        String msg = "DEBUG(Invoke):  funcname = "+funcname+", arguments = [";
                        // felem is 0 until the first argument has been printed, so commas go only
                        // between arguments; with no arguments the line ends in "[ ]".
                        int felem = 0;
                        for (String argument : arguments) { 
                                if (felem>0) msg += ", ";
                                msg = msg + argument;
                                felem = 1;
                        }
                        // Every call prints this diagnostic line to standard output before
                        // anything is sent.
                        System.out.println(msg+" ]");
                        System.out.flush();

                        // formulate the JSON-formatted command string:

                        String command_string = "{ \"function_and_arguments\" : [ \""+funcname+"\"";
                        // The arguments follow the function name in order, each placed verbatim
                        // between quotes. For example, funcname X with arguments a and b gives {
                        // "function_and_arguments" : [ "X", "a", "b"] }.
                        for (String argument : arguments) { command_string += ", \""+argument+"\""; }
                        command_string += "] }";

                        // send the command, and get response string

                        String response_string;
                        JSONArray response_array;
                        long retcode;

                        try {

                                // Any exception from the connection is replaced by a
                                // GridServiceException that carries the command text. The original
                                // exception is not attached as the cause.
                                response_string = connection.SendAndReceive(command_string);
                                response_array  = null;
                                retcode         = 16;

                        } catch (Exception e) { throw new GridServiceException("Problem invoking command:\n"+command_string); }

                        // parse response string..

                        try {

                                JSONObject response_object;
                                // The reply must be an object whose "retcode_and_results" array
                                // holds the return code at index 0 and the results after it. Each
                                // of these makes the catch below throw: a missing key, a value
                                // that is not an array, an empty array, or a code that is not
                                // numeric.
                                response_object = JSONObject.parse(response_string);
                                response_array  = (JSONArray)response_object.get("retcode_and_results");
                                retcode         = Long.parseLong(response_array.get(0).toString());
        
                        } catch (Exception e) { throw new GridServiceException("Problem parsing returned JSON:\n"+response_string); }

                        // error-check and extract separate strings:

                        if (retcode != 0) throw new GridServiceException("Non-zero return code="+retcode+", response is:\n"+response_string);

                        // Index 0 is the return code, so it is skipped. For example, [0,"a","b"]
                        // yields {"a","b"}, and [0] yields an empty array.
                        String[] results = new String[response_array.size()-1];
                        for (int i=1; i<response_array.size(); i++) { results[i-1] = response_array.get(i).toString(); }

                        return results;
                }

        /* 
        =====================================================
        ***************** Grid Service methods **************
        =====================================================
        /*****************************************************/
                public Thingie[] SelectDownstreamSL(Thingie source,Thingie via) throws GridServiceException {

                        // The server reads the arguments by position, so this order (source first,
                        // then via) must match what it expects. A null source or via throws
                        // NullPointerException before anything is sent.
                        String[] arguments = new String[2]; int iarg = 0;

                        arguments[iarg++] = source.toString();
                        arguments[iarg++] = via.toString();

                        String[] response = Invoke("SelectDownstreamSL",arguments);

                        Thingie[] result = new Thingie[response.length];
                        // Each returned string is wrapped in its own Thingie, so the result array
                        // keeps the server's order and length.
                        for (int i=0;i<response.length;i++) result[i] = new Thingie(response[i]);

                        return result;

                }
                public Thingie[] FindFirstUpstreamSL(Thingie source,Thingie via,String property,String value) throws GridServiceException {

                        // The argument order is source, via, property, value; property and value
                        // are sent as given.
                        String[] arguments = new String[4]; int iarg = 0;

                        arguments[iarg++] = source.toString();
                        arguments[iarg++] = via.toString();
                        arguments[iarg++] = property;
                        arguments[iarg++] = value;

                        String[] response = Invoke("FindFirstUpstreamSL",arguments);

                        Thingie[] result = new Thingie[response.length];
                        for (int i=0;i<response.length;i++) result[i] = new Thingie(response[i]);

                        return result;

                }
                public Thingie[] SelectNeighborsSL(Thingie thingie,Integer nsteps) throws GridServiceException {

                        String[] arguments = new String[2]; int iarg = 0;

                        arguments[iarg++] = thingie.toString();
                        // nsteps is sent as its decimal text. A null Integer throws
                        // NullPointerException here, before Invoke is reached.
                        arguments[iarg++] = nsteps.toString();

                        String[] response = Invoke("SelectNeighborsSL",arguments);

                        Thingie[] result = new Thingie[response.length];
                        for (int i=0;i<response.length;i++) result[i] = new Thingie(response[i]);

                        return result;

                }
                public Thingie[] SelectFlowPredecessorsSL(String flowtag,Thingie thingie,Integer nsteps) throws GridServiceException {

                        String[] arguments = new String[3]; int iarg = 0;

                        // flowtag comes first, ahead of the thingie and the step count, and
                        // SelectFlowSuccessorsSL uses the same layout.
                        arguments[iarg++] = flowtag;
                        arguments[iarg++] = thingie.toString();
                        arguments[iarg++] = nsteps.toString();

                        String[] response = Invoke("SelectFlowPredecessorsSL",arguments);

                        Thingie[] result = new Thingie[response.length];
                        for (int i=0;i<response.length;i++) result[i] = new Thingie(response[i]);

                        return result;

                }
                public Thingie[] SelectFlowSuccessorsSL(String flowtag,Thingie thingie,Integer nsteps) throws GridServiceException {

                        String[] arguments = new String[3]; int iarg = 0;

                        arguments[iarg++] = flowtag;
                        arguments[iarg++] = thingie.toString();
                        arguments[iarg++] = nsteps.toString();

                        String[] response = Invoke("SelectFlowSuccessorsSL",arguments);

                        Thingie[] result = new Thingie[response.length];
                        for (int i=0;i<response.length;i++) result[i] = new Thingie(response[i]);

                        return result;

                }
                public String[] ListDefinitions() throws GridServiceException {

                        // takes no arguments....

                        String[] arguments = new String[0];

                        // The command carries only the function name. The reply strings are
                        // returned unchanged instead of being wrapped in Thingies.
                        String[] response = Invoke("ListDefinitions",arguments);

                        // no need to create 'Thingies' here...

                        return response;

                }

                public String[] ExitService() throws GridServiceException {
                        String[] arguments = new String[0];
                        String[] response  = new String[0];
                        // Any failure, including a nonzero return code or an unreadable reply, is
                        // swallowed, and the empty array from the line above is returned instead.
                        try { response = Invoke("ExitService",arguments); } catch (Exception e) {}
                        return response;
                }

        /* 
        =====================================================
        ****************** object management ****************
        =====================================================
        /*****************************************************/


        private ClientServerConnection connection = null;
        /**
         * The same port value is passed for both port parameters of the socket connection.
         */
        public GSclient(String anipaddr,int port) {
                connection = new SocketClientServerConnection(anipaddr,port,port);
        }
        /**
         * Here the service is reached through the given URL instead of a host and port. Every
         * method then behaves the same, since all of them use only the connection field.
         */
        public GSclient(String url) {
                connection = new RESTClientServerConnection(url);
        }

        /**
         * Both methods delegate to the connection made by the constructor, and each service call
         * then sends through that same connection.
         */
        public void Open() throws GridServiceException {
                connection.Open();
        }
        public void Close() {
                connection.Close();
        }

        /* 
        =====================================================
        ************** Extended-format support **************
        =====================================================
        /*****************************************************/

        public Thingie[] SelectDownstreamSL(Thingie[] sources, Thingie[] vias, String condstate, CondStateOverride[] overrides) throws GridServiceException {
                // Each helper returns one "name": value fragment, and the fragments are joined
                // with commas inside braces. The field "function" names the server operation
                // instead of the first array element used by Invoke.
                String function_json_string = StringToJsonArg("function", "SelectDownstreamSL");
                String sources_json_string = ThingieVectorToJsonArg("sources", sources);
                String vias_json_string = ThingieVectorToJsonArg("vias", vias);
                String condstate_string = StringToJsonArg("state", condstate);
                String overrides_string = OverridesVectorToJsonArg("overrides",overrides);
                String command_json_string = "{"
                         + function_json_string
                        + "," + sources_json_string
                        + "," + vias_json_string
                        + "," + condstate_string
                        + "," + overrides_string
                        + "}";
                // ExtendedInvoke adds the outer ExtendedFormat wrapper. The reply is parsed and
                // checked the same way as for Invoke.
                String response_json_string = ExtendedInvoke(command_json_string);
                return JsonResponseToThingieVector(response_json_string);
        }

        public Thingie[] SelectUpstreamSL(Thingie[] sources, Thingie[] vias, String condstate, CondStateOverride[] overrides) throws GridServiceException {
                // This is built exactly like the extended SelectDownstreamSL above; only the
                // "function" value differs.
                String function_json_string = StringToJsonArg("function", "SelectUpstreamSL");
                String sources_json_string = ThingieVectorToJsonArg("sources", sources);
                String vias_json_string = ThingieVectorToJsonArg("vias", vias);
                String condstate_string = StringToJsonArg("state", condstate);
                String overrides_string = OverridesVectorToJsonArg("overrides",overrides);
                String command_json_string = "{"
                         + function_json_string
                        + "," + sources_json_string
                        + "," + vias_json_string
                        + "," + condstate_string
                        + "," + overrides_string
                        + "}";
                String response_json_string = ExtendedInvoke(command_json_string);
                return JsonResponseToThingieVector(response_json_string);
        }

        public Thingie[] FindFirstUpstreamSL(Thingie[] sources, Thingie[] vias, String property, String value, String assetclass, String state, CondStateOverride[] overrides) throws GridServiceException {
                // The seven named fields after "function" are each written once, in this order. A
                // null String argument is sent as the text "null" inside quotes, not as a JSON
                // null.
                String function_json_string = StringToJsonArg("function", "FindFirstUpstreamSL");
                String sources_json_string = ThingieVectorToJsonArg("sources", sources);
                String vias_json_string = ThingieVectorToJsonArg("vias", vias);
                String property_json_string = StringToJsonArg("property", property);
                String value_json_string = StringToJsonArg("value", value);
                String assetclass_json_string = StringToJsonArg("assetclass", assetclass);
                String condstate_string = StringToJsonArg("state", state);
                String overrides_string = OverridesVectorToJsonArg("overrides",overrides);
                String command_json_string = "{"
                         + function_json_string
                        + "," + sources_json_string
                        + "," + vias_json_string
                        + "," + property_json_string
                        + "," + value_json_string
                        + "," + assetclass_json_string
                        + "," + condstate_string
                        + "," + overrides_string
                        + "}";
                String response_json_string = ExtendedInvoke(command_json_string);
                return JsonResponseToThingieVector(response_json_string);
        }

        public Thingie[] SelectNeighborsSL(Thingie start, int nsteps, String state, CondStateOverride[] overrides) throws GridServiceException {
                String function_json_string = StringToJsonArg("function", "SelectNeighborsSL");
                String start_json_string = ThingieToJsonArg("start", start);
                // nsteps goes out as a quoted string, for example "nsteps": "3", not as a JSON
                // number.
                String nsteps_json_string = IntToJsonArg("nsteps", nsteps);
                String condstate_string = StringToJsonArg("state", state);
                String overrides_string = OverridesVectorToJsonArg("overrides",overrides);
                String command_json_string = "{"
                         + function_json_string
                        + "," + start_json_string
                        + "," + nsteps_json_string
                        + "," + condstate_string
                        + "," + overrides_string
                        + "}";
                String response_json_string = ExtendedInvoke(command_json_string);
                return JsonResponseToThingieVector(response_json_string);
        }

        public Thingie[] SelectPathSL(Thingie start, Thingie finish, String state, CondStateOverride[] overrides) throws GridServiceException {
                String function_json_string = StringToJsonArg("function", "SelectPathSL");
                // start and finish are single Thingies, so they are written as plain strings
                // rather than arrays.
                String start_json_string = ThingieToJsonArg("start", start);
                String finish_json_string = ThingieToJsonArg("finish", finish);
                String condstate_string = StringToJsonArg("state", state);
                String overrides_string = OverridesVectorToJsonArg("overrides",overrides);
                String command_json_string = "{"
                         + function_json_string
                        + "," + start_json_string
                        + "," + finish_json_string
                        + "," + condstate_string
                        + "," + overrides_string
                        + "}";
                String response_json_string = ExtendedInvoke(command_json_string);
                return JsonResponseToThingieVector(response_json_string);
        }

        public Thingie[] ComputeFlowSL(String flowtag, Thingie[] sources, String state, CondStateOverride[] overrides) throws GridServiceException {
                String function_json_string = StringToJsonArg("function", "ComputeFlowSL");
                // flowtag is written as a quoted string field before the sources array.
                String flowtag_json_string = StringToJsonArg("flowtag", flowtag);
                String sources_json_string = ThingieVectorToJsonArg("sources", sources);
                String condstate_string = StringToJsonArg("state", state);
                String overrides_string = OverridesVectorToJsonArg("overrides",overrides);
                String command_json_string = "{"
                         + function_json_string
                        + "," + flowtag_json_string
                        + "," + sources_json_string
                        + "," + condstate_string
                        + "," + overrides_string
                        + "}";
                String response_json_string = ExtendedInvoke(command_json_string);
                return JsonResponseToThingieVector(response_json_string);
        }

        public Thingie[] GetContainers(Thingie[] containees) throws GridServiceException {
                // This command carries no state or overrides fields, only the function and the
                // containee list.
                String function_json_string = StringToJsonArg("function", "GetContainers");
                String containees_json_string = ThingieVectorToJsonArg("containees", containees);
                String command_json_string = "{"
                        + function_json_string
                        + "," + containees_json_string
                        + "}";
                String response_json_string = ExtendedInvoke(command_json_string);
                return JsonResponseToThingieVector(response_json_string);
        }

        public Thingie[] GetContainees(Thingie[] containers) throws GridServiceException {
                // This mirrors GetContainers, with the input list named "containers".
                String function_json_string = StringToJsonArg("function", "GetContainees");
                String containers_json_string = ThingieVectorToJsonArg("containers", containers);
                String command_json_string = "{"
                        + function_json_string
                        + "," + containers_json_string
                        + "}";
                String response_json_string = ExtendedInvoke(command_json_string);
                return JsonResponseToThingieVector(response_json_string);
        }


        /* 
        =====================================================
        ****************** utility methods ******************
        =====================================================
        /*****************************************************/

        // convert Thingie-vector into JSON fragment
        //   &  non-empty build into JSON fragment for command creation

        String ThingieVectorToJsonArg(String argname, Thingie[] thingies) {
                // For example, two Thingies whose text is a and b give "sources": ["a","b" ], and
                // an empty array gives "sources": [ ]. A null array or element throws
                // NullPointerException.
                String result = "\"" + argname + "\": [";
                String sep = "";
                for (Thingie thingie:thingies) {
                        result += sep + "\"" + thingie.toString() + "\"";
                        sep = ",";
                }
                result += " ]";
                return result;
        }

        // convert Thingie into JSON fragment
        // build into JSON fragment for command creation

        String ThingieToJsonArg(String argname, Thingie thingie) {
                // The Thingie's text is placed between quotes verbatim.
                return "\"" + argname + "\": \"" + thingie.toString() + "\"";
        }

        // convert integer into JSON fragment

        String IntToJsonArg(String argname, int i) {
                // The integer is written as a quoted decimal string; for example, 3 gives
                // "nsteps": "3".
                String result = "\"" + argname + "\": \"" + Integer.toString(i) + "\"";
                return result;
        }

        // convert String into JSON fragment 
        // (converting integer using IntToJsonArg)

        String StringToJsonArg(String argname, String str) {
                // String concatenation turns a null str into the four characters null, so the
                // fragment becomes "state": "null".
                return "\"" + argname + "\": \"" + str + "\"";
        }

        // conver CondStateOverride[] into JSON fragment 
        // build into JSON fragment for command creation

        String OverridesVectorToJsonArg(String argname,CondStateOverride[] overrides) {
                // Each pair is written as a two-element array with the Thingie text unquoted and
                // the state as a bare number. For example, one override with text T and state 2
                // gives "overrides": [ [T,2]]; an empty array gives "overrides": [ ].
                String result = "\"" + argname + "\": [ ";
                String sep = "";
                for (CondStateOverride override : overrides) {
                        result += sep + "[" + override.thingie.toString() + "," + Integer.toString(override.state) + "]";
                        sep = ",";
                }
                result += "]";
                return result;
        }

        // parse the returned JSON response into a set of Thingies
        // & examine the return code to ascertain success

        Thingie[] JsonResponseToThingieVector(String response_string) throws GridServiceException {

                JSONArray response_array;
                long retcode;

                // parse response string..

                try {

                        JSONObject response_object;
                        // This follows the same rules as the parsing step in Invoke: any missing
                        // or malformed piece of the reply becomes a GridServiceException carrying
                        // the raw response.
                        response_object = JSONObject.parse(response_string);
                        response_array  = (JSONArray)response_object.get("retcode_and_results");
                        retcode         = Long.parseLong(response_array.get(0).toString());
        
                } catch (Exception e) { throw new GridServiceException("Problem parsing returned JSON:\n"+response_string); }

                // error-check and extract separate strings:

                if (retcode != 0) throw new GridServiceException("Non-zero return code="+retcode+", response is:\n"+response_string);

                // The code at index 0 is dropped. For example, [0,"p","q"] gives two Thingies
                // built from p and q.
                Thingie[] results = new Thingie[response_array.size()-1];
                for (int i=1; i<response_array.size(); i++) { results[i-1] = new Thingie(response_array.get(i).toString()); }

                return results;
        }


        /* 
        =====================================================
        ************* extended-format - invoker *************
        =====================================================
        /*****************************************************/

        String ExtendedInvoke(String command_json_string) throws GridServiceException {
                String response_json_string;
                // The whole command is nested under one key. For example, {"function":
                // "GetContainers","containees": [ ]} is sent as { "ExtendedFormat": {"function":
                // "GetContainers","containees": [ ]}}.
                command_json_string = "{ \"ExtendedFormat\": " + command_json_string + "}";
                try {
                        // This returns the raw reply without checking it. Callers parse it and
                        // check the return code through JsonResponseToThingieVector.
                        response_json_string = connection.SendAndReceive(command_json_string);
                } catch (Exception e) {
                        throw new GridServiceException("Problem invoking command:\n" + command_json_string);
                }
                return response_json_string;
        }


}
