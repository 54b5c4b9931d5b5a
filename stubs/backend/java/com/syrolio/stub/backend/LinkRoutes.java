package com.syrolio.stub.backend;

import com.google.gson.JsonObject;
import com.syrolio.stub.backend.StubBackend.Reply;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The deep-link service's session calls (v1/install, v1/open): the link the app was opened with,
 * found by its click id or its URL's last path segment in State.links, comes back as the session's
 * data with "+clicked_branch_link" true; an unknown or absent link gives false.
 */
final class LinkRoutes {

    private LinkRoutes() {
    }

    static void install(StubBackend b) {
        b.route("POST", "/v1/(?:install|open)", call -> session(b.state, call.obj()));
    }

    private static Reply session(State s, JsonObject request) {
        String linkId = text(request, "link_identifier");
        if (linkId == null) {
            String url = text(request, "android_app_link_url");
            if (url == null) {
                url = text(request, "external_intent_uri");
            }
            if (url != null) {
                String path = URI.create(url).getPath();
                linkId = path == null ? null : path.substring(path.lastIndexOf('/') + 1);
            }
        }
        Map<String, Object> link = linkId == null ? null : s.links.get(linkId);
        JsonObject data = new JsonObject();
        data.addProperty("+clicked_branch_link", link != null);
        if (link != null) {
            data.addProperty("~id", linkId);
            link.forEach((k, v) -> data.addProperty(k, String.valueOf(v)));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("session_id", s.newId());
        String bundleToken = s.newId();
        out.put("randomized_bundle_token", bundleToken);
        // The session's own link, which the SDK keeps as the user's URL.
        out.put("link", "https://syrolio.app.link/a/" + bundleToken);
        out.put("randomized_device_token", s.newId());
        out.put("data", data.toString());
        return Reply.ok(out);
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && object.get(key).isJsonPrimitive() ? object.get(key).getAsString() : null;
    }
}
