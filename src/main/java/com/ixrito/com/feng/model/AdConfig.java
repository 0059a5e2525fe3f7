/*
 * Holds an ad on/off flag and a 1-based insert position. The static init turns the app-wide copy
 * kept on MainApplication into a 0-based list index. It needs no setup beforehand, because on
 * first use it stores a default of open at position 3.
 */
package com.ixrito.com.feng.model;

import com.ixrito.com.app.MainApplication;

public class AdConfig {

    private boolean express_open;
    private int express_insert_index;

    public AdConfig(boolean express_open, int express_insert_index) {
        this.express_open = express_open;
        this.express_insert_index = express_insert_index;

    }

    public boolean getExpress_open() {
        return express_open;
    }

    public void setExpress_open(boolean express_open) {
        this.express_open = express_open;
    }

    public int getExpress_insert_index() {
        return express_insert_index;
    }

    public void setExpress_insert_index(int express_insert_index) {
        this.express_insert_index = express_insert_index;
    }

    /**
     * Returns -1 when the flag is off, and otherwise position minus one clamped to [0, size-1].
     * The default 3 with size 10 gives min(max(2,0),9) = 2, and position 0 gives 0. With size 0
     * the result is min(2,-1) = -1 even when the flag is on.
     */
    public static int init(int size){
        if (MainApplication.getAdConfig() == null){
            MainApplication.setAdConfig(new AdConfig(true,3));
        }
        return MainApplication.getAdConfig().getExpress_open() ? Math.min(Math.max(MainApplication.getAdConfig().getExpress_insert_index() - 1, 0),size - 1) : -1;

    }
}
