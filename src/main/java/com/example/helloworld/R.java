package com.example.helloworld;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public final static int colorAccent = 2130968615;
        public final static int colorPrimary = 2130968616;
        public final static int colorPrimaryDark = 2130968617;
    }

    public static final class drawable {
        private drawable() {}

        public final static int ic_launcher_foreground = 2131099806;
    }

    public static final class layout {
        private layout() {}

        public final static int activity_amin = 2131296284;
    }

    public static final class mipmap {
        private mipmap() {}

        public final static int ic_launcher = 2131427337;
        public final static int ic_launcher_round = 2131427338;
    }

    public static final class string {
        private string() {}

        public final static int app_name = 2131558476;
    }
}
