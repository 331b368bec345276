package data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The plans that the plan browser's open list shows, in its order (rs = amount, desc = details).
 */
public class PlanData {
    /**
     * Shared and static; it starts empty, not null.
     */
    public static List<JSONObject> planList = new ArrayList<>();
}
