package tech.talvatec.out.esptouch2;

public final class R {
    private R() {
        // 空构造函数，防止实例化
    }
}
