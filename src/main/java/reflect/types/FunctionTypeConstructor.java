/*
 * Type constructor for a synthetic function class, serving its descriptor, its type parameters and
 * its supertypes. computeSupertypes picks supertype class ids from the descriptor's kind and
 * arity, finds each class in the descriptor's module and applies the descriptor's trailing type
 * parameters to it. It depends on the FunctionClassKind order Function, SuspendFunction,
 * KFunction, KSuspendFunction.
 */
package reflect.types;

import app.collections.CollectionUtils;
import kotlin.collections.CollectionsKt;

import builtins.BuiltInNames;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

import kotlin.NoWhenBranchMatchedException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import listing.ListFactory;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

import support.ClassFinder;

import kotlin.reflect.jvm.internal.impl.types.AbstractClassTypeConstructor;
import typesystem.StandardNames;
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl;
import typesystem.TypeFactory;

public final class FunctionTypeConstructor extends AbstractClassTypeConstructor {
    public final FunctionClassDescriptor descriptor;

    public FunctionTypeConstructor(FunctionClassDescriptor functionClassDescriptor) {
        super(functionClassDescriptor.storageManager);
        this.descriptor = functionClassDescriptor;
    }

    @Override
    public final Collection computeSupertypes() {
        Iterable classIds;
        FunctionClassDescriptor functionClassDescriptor = this.descriptor;
        int ordinal = functionClassDescriptor.functionKind.ordinal();
        // Ordinals 0 and 1, Function and SuspendFunction, get one supertype from functionClassId.
        // KFunction and KSuspendFunction get two: the kFunctionClassId class and the plain
        // FunctionN or SuspendFunctionN of the same arity.
        if (ordinal != 0 && ordinal != 1) {
            int i = functionClassDescriptor.arity;
            if (ordinal == 2) {
                // For example, a KFunction of arity 2 gets kFunctionClassId and Function2 from the
                // functions package.
                classIds = ListFactory.listOf(new ClassId[]{FunctionClassDescriptor.kFunctionClassId, new ClassId(BuiltInNames.functionsPackage, FunctionClassKind.Function.numberedName(i))});
            } else if (ordinal != 3) {
                throw new NoWhenBranchMatchedException();
            } else {
                classIds = ListFactory.listOf(new ClassId[]{FunctionClassDescriptor.kFunctionClassId, new ClassId(BuiltInNames.suspendFunctionsPackage, FunctionClassKind.SuspendFunction.numberedName(i))});
            }
        } else {
            classIds = ListFactory.listOfSingle(FunctionClassDescriptor.functionClassId);
        }
        // Classes are looked up in the module of the containing declaration, which must be a
        // ModuleDescriptorImpl or the cast throws ClassCastException.
        ModuleDescriptor module = ((ModuleDescriptorImpl) functionClassDescriptor.containingDeclaration).getModule();
        Iterable<ClassId> iterable = classIds;
        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
        for (ClassId classId : iterable) {
            ClassDescriptor classDescriptor = ClassFinder.findClass(module, classId);
            // A missing built-in class is a hard error: the whole computation stops with an
            // IllegalStateException naming the class id.
            if (classDescriptor == null) {
                throw new IllegalStateException(("Built-in class " + ((Object) classId) + " not found").toString());
            }
            List parameters = classDescriptor.getTypeConstructor().getParameters();
            // Uses this descriptor's trailing type parameters, as many as the supertype declares.
            // For example, a supertype with 3 parameters takes the last 3 in order.
            List typeParameters = functionClassDescriptor.typeParameters;
            Iterable taken = typeParameters.subList(Math.max(0, typeParameters.size() - parameters.size()), typeParameters.size());
            ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(taken, 10));
            Iterator iterator = taken.iterator();
            while (iterator.hasNext()) {
                TypeParameterDescriptor typeParameter = (TypeParameterDescriptor) iterator.next();
                // Each taken parameter is projected as its own default type, so the supertype is
                // parameterized by this class's type variables.
                arrayList2.add(new TypeProjectionImpl(typeParameter.getDefaultType()));
            }
            // Builds the supertype from StandardNames.EMPTY, the found class and those arguments.
            arrayList.add(TypeFactory.simpleType(StandardNames.EMPTY, classDescriptor, arrayList2));
        }
        // Returns the supertypes as a list in the same order as the class ids.
        return CollectionsKt.toList(arrayList);
    }

    @Override
    public final ClassDescriptor getClassDescriptor() {
        return this.descriptor;
    }

    @Override
    public final DeclarationDescriptor getDeclarationDescriptor() {
        return this.descriptor;
    }

    @Override
    public final DescriptorVisibility getVisibility() {
        return DescriptorVisibility.DEFAULT;
    }

    /**
     * Exposes the descriptor's full type-parameter list, of which computeSupertypes uses only the
     * tail.
     */
    @Override
    public final List getParameters() {
        return this.descriptor.typeParameters;
    }

    @Override
    public final boolean isDenotable() {
        return true;
    }

    @Override
    public final String toString() {
        return this.descriptor.toString();
    }
}
