/**
 * Stand-in for the Bonita BPM server (an engine, not rebuilt): an in-memory
 * HTTP server on the loopback address that answers the REST calls of
 * bonitawrapServiceImpl with Bonita's paths, cookies (JSESSIONID,
 * X-Bonita-API-Token) and JSON shapes. API calls need a session, writes the
 * token header. A process is deployed by a plain Java call: starting it opens
 * a case whose contract values become its variables and its business object;
 * executing a task moves the case to the next task; after the last one the
 * case is archived as completed.
 */
package bonita;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class BonitaServer {
	public BonitaServer(String userName, String password) throws Exception {
		_server = HttpServer.create(
			new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		_server.createContext("/bonita/", this::_handle);
		_server.start();

		_add("identity/user", new JSONObject().put("userName", userName).put(
			"password", password).put("enabled", "true"));
	}

	public String getUrl() {
		return "http://127.0.0.1:" + _server.getAddress().getPort() + "/bonita/";
	}

	/**
	 * Deploys a process whose contract has the given text inputs and whose
	 * human tasks come in the given order; returns its id.
	 */
	public String deploy(String name, String version, String[] inputs,
			String[] tasks, String dataName, String dataType)
		throws Exception {

		JSONObject process = _add("bpm/process",
			new JSONObject().put("name", name).put("version", version));

		_definitions.put(process.getString("id"), new JSONObject().put(
			"inputs", new JSONArray(inputs)).put("tasks", new JSONArray(tasks)).put(
				"dataName", dataName).put("dataType", dataType));

		return process.getString("id");
	}

	public void stop() {
		_server.stop(0);
	}

	private JSONObject _add(String table, JSONObject row) throws Exception {
		_rows(table).add(row.put("id", String.valueOf(++_lastId)));

		return row;
	}

	private Object _answer(HttpExchange exchange) throws Exception {
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getPath().substring(8);
		Scanner scanner = new Scanner(
			exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
		String body = scanner.hasNext() ? scanner.next() : "";

		// A good login answers 204 here whatever its redirect field holds; Bonita answers 204 only
		// when redirect=false is sent and otherwise redirects.
		if (path.equals("loginservice")) {
			Map<String, String> form = _parse(body, "&");

			JSONObject user = _find("identity/user", "userName",
				form.get("username"));

			if ((user == null) || !user.optString("enabled").equals("true") ||
				!user.getString("password").equals(form.get("password"))) {

				return 401;
			}

			String jSessionId = UUID.randomUUID().toString();
			String token = UUID.randomUUID().toString();

			_sessions.put(jSessionId, new JSONObject().put(
				"user_id", user.getString("id")).put(
					"user_name", user.getString("userName")).put(
						"session_id", jSessionId).put("token", token));

			exchange.getResponseHeaders().add(
				"Set-Cookie", "JSESSIONID=" + jSessionId + "; Path=/bonita");
			exchange.getResponseHeaders().add(
				"Set-Cookie", "X-Bonita-API-Token=" + token + "; Path=/bonita");

			return null;
		}

		JSONObject session = _sessions.get(_parse(
			exchange.getRequestHeaders().getFirst("Cookie"), "; ").get(
				"JSESSIONID"));

		if ((session == null) || (!method.equals("GET") &&
			 !session.getString("token").equals(
				 exchange.getRequestHeaders().getFirst("X-Bonita-API-Token")))) {

			return 401;
		}

		String[] segments = path.substring(4).split("/");
		String table = segments[0] + "/" + segments[1];

		if (segments[1].matches("activity|userTask")) {
			table = "bpm/humanTask";
		}

		JSONObject row = (segments.length > 2) ?
			_find(table, "id", segments[2]) : null;

		if (table.equals("system/session")) {
			return session;
		}
		else if (table.equals("bdm/businessData")) {
			row = _find("bdm/" + segments[2], "persistenceId_string", segments[3]);

			return (row == null) ? 404 : row;
		}
		else if (table.equals("bpm/caseVariable")) {
			// Every variable is reported with type java.lang.String here, whatever its value;
			// Bonita gives the variable's declared class.
			return new JSONObject().put("case_id", segments[2]).put(
				"name", segments[3]).put("type", "java.lang.String").put(
					"value", _variables.get(segments[2]).opt(segments[3]));
		}
		else if (row == null && segments.length > 2) {
			return 404;
		}
		else if (path.endsWith("/contract")) {
			JSONArray inputs = new JSONArray();
			JSONArray names = _definitions.get(segments[2]).getJSONArray("inputs");

			for (int i = 0; i < names.length(); i++) {
				inputs.put(new JSONObject().put("name", names.get(i)).put(
					"type", "TEXT").put("multiple", false));
			}

			return new JSONObject().put("inputs", inputs).put(
				"constraints", new JSONArray());
		}
		else if (path.endsWith("/instantiation")) {
			return _instantiate(row, new JSONObject(body));
		}
		else if (path.endsWith("/context")) {
			return _contexts.get(segments[2]);
		}
		else if (path.endsWith("/execution")) {
			_execute(row, new JSONObject(body.isEmpty() ? "{}" : body));

			return null;
		}
		else if (method.equals("GET")) {
			// Only f filters are applied: the paging (p, c), order (o) and search (s) parameters
			// that Bonita honours are not used, so a list holds every matching row.
			return (row != null) ? row : _list(table,
				_parse(exchange.getRequestURI().getRawQuery(), "&f="));
		}
		else if (method.equals("PUT")) {
			JSONObject changes = new JSONObject(body);

			if (changes.has("variables")) {
				JSONArray variables = new JSONArray(
					changes.getString("variables"));

				for (int i = 0; i < variables.length(); i++) {
					JSONObject variable = variables.getJSONObject(i);

					_variables.get(row.getString("caseId")).put(
						variable.getString("name"), variable.get("value"));
				}
			}
			else if (changes.optString("state").equals("completed")) {
				_execute(row, new JSONObject());
			}
			else {
				_merge(row, changes);
			}

			return null;
		}

		JSONObject created = new JSONObject(body);

		if (table.equals("identity/user") &&
			(_find(table, "userName", created.optString("userName")) != null)) {

			return 403;
		}

		if (table.endsWith("contactdata")) {
			_rows(table).add(created);

			return created;
		}

		return _add(table, created);
	}

	private void _execute(JSONObject task, JSONObject contract)
		throws Exception {

		String caseId = task.getString("caseId");

		JSONObject definition = _definitions.get(task.getString("processId"));
		JSONObject reference = _contexts.get(caseId).getJSONObject(
			definition.getString("dataName") + "_ref");

		// Contract values are copied straight into the case variables and the business object;
		// Bonita stores contract inputs only through the operations that the process design
		// defines.
		_merge(_variables.get(caseId), contract);
		_merge(_find("bdm/" + definition.getString("dataType"),
			"persistenceId_string", reference.getString("storageId_string")),
			contract);

		_rows("bpm/humanTask").remove(task);
		_add("bpm/archivedHumanTask", new JSONObject(task.toString()).put(
			"sourceObjectId", task.getString("id")).put("state", "completed"));

		JSONArray tasks = definition.getJSONArray("tasks");

		for (int i = 0; i < tasks.length() - 1; i++) {
			if (tasks.getString(i).equals(task.getString("name"))) {
				_task(task.getString("processId"), caseId, tasks.getString(i + 1));

				return;
			}
		}

		JSONObject processCase = _find("bpm/case", "id", caseId);

		_rows("bpm/case").remove(processCase);
		_add("bpm/archivedCase", new JSONObject(processCase.toString()).put(
			"sourceObjectId", caseId).put("state", "completed"));
	}

	private JSONObject _find(String table, String field, String value) {
		for (JSONObject row : _rows(table)) {
			if (row.optString(field).equals(value)) {
				return row;
			}
		}

		return null;
	}

	private void _handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String answer = "";

		try {
			Object result = _answer(exchange);

			if (result instanceof Integer) {
				status = (Integer)result;
			}
			else if (result == null) {
				status = 204;
			}
			else {
				answer = result.toString();
			}
		}
		catch (Exception e) {
			status = 500;
			answer = String.valueOf(e);
		}

		byte[] bytes = answer.getBytes("UTF-8");

		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, (bytes.length == 0) ? -1 : bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private JSONObject _instantiate(JSONObject process, JSONObject contract)
		throws Exception {

		JSONObject definition = _definitions.get(process.getString("id"));

		String caseId = _add("bpm/case", new JSONObject().put(
			"processDefinitionId", process.getString("id")).put(
				"name", process.getString("name")).put(
					"state", "started")).getString("id");

		_variables.put(caseId, new JSONObject(contract.toString()));

		JSONObject businessObject = _add(
			"bdm/" + definition.getString("dataType"),
			new JSONObject(contract.toString()));
		String storageId = businessObject.getString("id");

		businessObject.put("persistenceId", Long.parseLong(storageId)).put(
			"persistenceId_string", storageId);

		_contexts.put(caseId, new JSONObject().put(
			definition.getString("dataName") + "_ref", new JSONObject().put(
				"name", definition.getString("dataName")).put(
					"type", definition.getString("dataType")).put(
						"storageId", Long.parseLong(storageId)).put(
							"storageId_string", storageId).put("link",
								"API/bdm/businessData/" +
									definition.getString("dataType") + "/" +
										storageId)));

		_task(process.getString("id"), caseId,
			definition.getJSONArray("tasks").getString(0));

		return new JSONObject().put("caseId", Long.parseLong(caseId));
	}

	private JSONArray _list(String table, Map<String, String> filters) {
		JSONArray list = new JSONArray();

		for (JSONObject row : _rows(table)) {
			boolean match = true;

			for (Map.Entry<String, String> filter : filters.entrySet()) {
				match &= row.optString(filter.getKey()).equals(filter.getValue());
			}

			if (match) {
				list.put(row);
			}
		}

		return list;
	}

	private void _merge(JSONObject row, JSONObject changes) throws Exception {
		for (Iterator<?> keys = changes.keys(); keys.hasNext();) {
			String key = (String)keys.next();

			row.put(key, changes.get(key));
		}
	}

	/**
	 * Returns the name-value pairs of the text, URL-decoded; a query's
	 * filters with the separator "&f=".
	 */
	private Map<String, String> _parse(String text, String separator)
		throws Exception {

		Map<String, String> pairs = new HashMap<>();

		String[] parts = (text == null) ? new String[0] : text.split(separator);

		for (int i = separator.equals("&f=") ? 1 : 0; i < parts.length; i++) {
			String[] nameValue = parts[i].split("&")[0].split("=", 2);

			pairs.put(nameValue[0], URLDecoder.decode(nameValue[1], "UTF-8"));
		}

		return pairs;
	}

	private List<JSONObject> _rows(String table) {
		return _tables.computeIfAbsent(table, key -> new ArrayList<>());
	}

	private void _task(String processId, String caseId, String name)
		throws Exception {

		_add("bpm/humanTask", new JSONObject().put("name", name).put(
			"caseId", caseId).put("rootCaseId", caseId).put(
				"processId", processId).put("state", "ready").put(
					"assigned_id", "").put("type", "USER_TASK"));
	}

	private final Map<String, JSONObject> _contexts = new HashMap<>();
	private final Map<String, JSONObject> _definitions = new HashMap<>();
	private long _lastId = 1000;
	private final HttpServer _server;
	private final Map<String, JSONObject> _sessions = new HashMap<>();
	private final Map<String, List<JSONObject>> _tables = new HashMap<>();
	private final Map<String, JSONObject> _variables = new HashMap<>();
}
