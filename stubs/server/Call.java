// Part of the backend stand-in: one request as a route sees it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class Call {

    final String path;
    final Map<String, String> params;
    /** The user behind the token header, or null for a guest. */
    final JsonObject user;

    Call(String path, Map<String, String> params, JsonObject user) {
        this.path = path;
        this.params = params;
        this.user = user;
    }

    /** The param's text, "" when absent. */
    String param(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    int intParam(String key, int fallback) {
        try {
            return Integer.parseInt(param(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    JsonObject requireUser() throws ApiError {
        if (user == null) {
            throw new ApiError(ApiError.TOKEN_INVALID, "登录已失效，请重新登录");
        }
        return user;
    }

    /** The page (1-based "page", "size" rows, 10 by default) of a list. */
    JsonArray page(List<JsonObject> all) {
        int size = Math.max(1, intParam("size", 10));
        int from = (Math.max(1, intParam("page", 1)) - 1) * size;
        JsonArray rows = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            rows.add(all.get(i));
        }
        return rows;
    }

    /** {"rows": page, "total": n}, the list shape most callers read. */
    JsonObject rows(List<JsonObject> all) {
        return paged("rows", all);
    }

    JsonObject paged(String key, List<JsonObject> all) {
        JsonObject o = new JsonObject();
        o.add(key, page(all));
        o.addProperty("total", all.size());
        return o;
    }
}
