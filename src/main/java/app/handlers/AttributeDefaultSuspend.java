package app.handlers;

public final class AttributeDefaultSuspend extends O1.j implements V1.o_2 {

    public j1.c request;

    public final int defaultValue;

    public AttributeDefaultSuspend(int i, M1.e continuation) {
        super(4, continuation);
        this.defaultValue = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        M1.e continuation = (M1.e) obj4;
        // A new instance per call keeps request from being shared; only the second argument is
        // read.
        AttributeDefaultSuspend attributeDefaultSuspend = new AttributeDefaultSuspend(this.defaultValue, continuation);
        attributeDefaultSuspend.request = (j1.c) obj2;
        I1.C_2 unit = I1.C_2.a;
        attributeDefaultSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N1.a_2 coroutineSingletons = N1.a_2.COROUTINE_SUSPENDED;
        n4.b_2.S(obj);
        j1.c requestBuilder = this.request;
        u1.a_2 key = OffsetBounds.countKey;
        // Keeps an existing value, otherwise stores the default
        Integer num = (Integer) requestBuilder.f.d(key);
        // E.g. with defaultValue 5, a stored 3 stays 3 and a missing value becomes 5.
        requestBuilder.f.e(key, new Integer(num != null ? num.intValue() : this.defaultValue));
        return I1.C_2.a;
    }
}
