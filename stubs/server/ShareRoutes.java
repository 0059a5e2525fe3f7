// Part of the backend stand-in: the paths of the home header's share material (shared posts about goods).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.State.str;

final class ShareRoutes {

    /** The goods fields a post shows, copied from its listed item. */
    private static final String[] GOODS_FIELDS = {"title", "price", "origPrice", "couponAmount", "couponShareUrl",
            "pictUrl", "earn", "sales", "platform", "clickUrl", "jdDetailUrl"};

    private final State state;
    /** The posts of the seed's "share"."posts"; shareAdd raises their showShareNum in place. */
    private final List<JsonObject> posts = new ArrayList<>();

    ShareRoutes(State state) {
        this.state = state;
        for (JsonElement e : state.seed.getAsJsonObject("share").getAsJsonArray("posts")) {
            posts.add(e.getAsJsonObject());
        }
    }

    void register(Map<String, BackendServer.Route> routes) {
        routes.put("/api/productserver/shareProduct/findShareProductList/v1", this::list);
        routes.put("/api/productserver/shareProduct/createTwd", this::createLinks);
        routes.put("/api/productserver/shareProduct/shareAdd", this::shareAdd);
    }

    /** The posts whose item is still listed, newest first, each with its item's goods fields; paged by page/size. */
    private Object list(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject post : posts) {
            JsonObject g = state.goods(str(post, "itemId"));
            if (g == null) {
                continue;
            }
            JsonObject row = post.deepCopy();
            for (String key : GOODS_FIELDS) {
                if (g.has(key)) {
                    row.add(key, g.get(key));
                }
            }
            row.addProperty("terrace", Integer.parseInt(str(g, "platform")));
            row.addProperty("couponInfo", str(g, "couponAmount") + "元券");
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "createTime")).reversed());
        return c.rows(rows);
    }

    /** The user's promotion links for the item of "itemId" (else of the post "id"); 400002 when it is not listed. */
    private Object createLinks(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        String itemId = c.param("itemId");
        if (itemId.isEmpty()) {
            JsonObject post = post(c);
            itemId = post == null ? "" : str(post, "itemId");
        }
        JsonObject g = state.goods(itemId);
        if (g == null || !c.param("platform").isEmpty() && !c.param("platform").equals(str(g, "platform"))) {
            throw new ApiError("400002", "该商品已售罄");
        }
        return CommonRoutes.promotionLinks(g, user);
    }

    /** One more share of the post "id"; answers its new showShareNum. */
    private Object shareAdd(Call c) throws ApiError {
        JsonObject post = post(c);
        if (post == null) {
            throw new ApiError("400001", "分享素材不存在");
        }
        int count = post.get("showShareNum").getAsInt() + 1;
        post.addProperty("showShareNum", count);
        return count;
    }

    private JsonObject post(Call c) {
        for (JsonObject post : posts) {
            if (str(post, "id").equals(c.param("id"))) {
                return post;
            }
        }
        return null;
    }
}
