package com.syrolio.managers;

public final class R {
    private R() { /* Not intended to be instantiated. */ }

    public static final class drawable {
        public static final int burger_menu_logo = 2131230898;

        private drawable() { /* Not intended to be instantiated. */ }
    }

    public static final class string {
        public static final int app_name = 2132017473;

        private string() { /* Not intended to be instantiated. */ }
    }
}
