package app.ads;

/**
 * Type 1, which AppUpdateController uses, starts the flow when field a equals 2 and otherwise
 * continues through fallback. Type 0 branches on whether a flow has already started.
 */
public final class UpdateStateHandler implements R4.b_2 {
    public final AppUpdateController owner;
    public final int type;

    public UpdateStateHandler(AppUpdateController appUpdateController, int type) {
        this.type = type;
        this.owner = appUpdateController;
    }

    @Override
    public final Object invoke(Object p0) {
        G4.p_2 unit = G4.p_2.a;
        switch (type) {
            case 0:
                if (owner.updateStarted == 0) {
                    if (((G2.a_2) p0).b == 11) {
                        owner.fallback.proceed();
                    }
                } else if (owner.updateStarted == 1 && ((G2.a_2) p0).a == 3) {
                    owner.startUpdateFlow((G2.a_2) p0);
                }
                break;
            default:
                if (((G2.a_2) p0).a == 2) {
                    owner.startUpdateFlow((G2.a_2) p0);
                } else {
                    owner.fallback.proceed();
                }
        }
        return unit;
    }
}
