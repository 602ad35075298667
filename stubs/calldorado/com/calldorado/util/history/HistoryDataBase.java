/*
 * Stand-in for the Calldorado SDK's update-history database (not served): the entries kept in memory.
 */
package com.calldorado.util.history;

import java.util.ArrayList;
import java.util.List;

public class HistoryDataBase {
    private final Dao dao = new Dao();

    public Dao c() {
        return dao;
    }

    public void clearAllTables() {
        dao.rows.clear();
    }

    public static class Dao {
        final List<HistoryModel> rows = new ArrayList<>();

        /** The time of the entry saved at that time, or 0 when there is none. */
        public long a(long time) {
            for (HistoryModel row : rows) {
                if (row.d == time) {
                    return row.d;
                }
            }
            return 0;
        }

        public void b(HistoryModel model) {
            rows.add(model);
        }

        public List<HistoryModel> all() {
            return new ArrayList<>(rows);
        }
    }
}
