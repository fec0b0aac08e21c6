package app.reflect3;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public interface MemberInvoker {

    Member member();

    Type getReturnType();

    /**
     * For instance members, the owner class is listed first, matching the argument order of call.
     */
    List parameterTypes();

    /**
     * Invokes the underlying member with the provided arguments. For instance
     * members, the first argument must be the instance, followed by the
     * remaining arguments.
     */
    Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException;

}
