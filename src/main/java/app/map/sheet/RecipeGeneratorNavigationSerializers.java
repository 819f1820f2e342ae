/*
 * Acts as a zero-argument factory whose kind field picks what invoke returns: Unit for kinds 0 to
 * 7, element collection serializers for 8, 9 and 19 to 25, the sealed serializer of the recipe
 * generator navigation for 10, one object serializer per navigation screen for 11 to 18, and
 * basket request serializers for 26 and above. Nothing is cached, so each invoke call for a
 * serializer kind builds a fresh instance and callers wanting a single shared instance must keep
 * it themselves.
 */
package app.map.sheet;

import com.app.tgtg.model.remote.manufacturer.request.BasketDeliveryOptionsRequest;
import com.app.tgtg.model.remote.manufacturer.request.BasketPaymentMethodsRequest;
import com.app.tgtg.model.remote.manufacturer.request.BasketPriceSpecificationsRequest;
import com.app.tgtg.model.remote.manufacturer.request.BasketRequest;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

import recipegenerator.CacheWriter;
import recipegenerator.CameraScreen;
import recipegenerator.ErrorScreen;
import recipegenerator.IntroScreen;
import recipegenerator.ItemChangedCallback;
import recipegenerator.LoadingScreen;
import recipegenerator.RecipeDetailScreen;
import recipegenerator.RecipeGeneratorNavigation;
import recipegenerator.RecipeListScreen;
import recipegenerator.RecipeSerializer;
import recipegenerator.SavedRecipesScreen;
import recipegenerator.TagScreen;

import serializers.ElementCollectionSerializer;
import serializers.ElementSerializer;

/**
 * Supplies a value selected by kind: Unit, collection serializers, the serializers
 * of the recipe generator navigation hierarchy and the basket request serializers.
 */
public final class RecipeGeneratorNavigationSerializers implements Function0 {
   /**
    * Fixed at construction and the only input to invoke, so a given instance yields the same kind
    * of value on every call.
    */
   public final int kind;

   public RecipeGeneratorNavigationSerializers(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      // Any kind outside 0 to 28, negative values included, falls through to the default branch
      // and yields the basket request serializer instead of failing.
      switch(this.kind) {
         // Kinds 0 to 7 are eight separate cases that behave identically, each returning the
         // shared Unit singleton with no other effect.
         case 0:
            {
               return Unit.INSTANCE;
            }
         case 1:
            {
               return Unit.INSTANCE;
            }
         case 2:
            {
               return Unit.INSTANCE;
            }
         case 3:
            {
               return Unit.INSTANCE;
            }
         case 4:
            {
               return Unit.INSTANCE;
            }
         case 5:
            {
               return Unit.INSTANCE;
            }
         case 6:
            {
               return Unit.INSTANCE;
            }
         case 7:
            {
               return Unit.INSTANCE;
            }
         case 8:
            {
               // Builds a new collection serializer around the ItemChangedCallback element
               // serializer; kind 19 performs the same construction.
               ItemChangedCallback elementSerializer = ItemChangedCallback.INSTANCE;
               return new ElementCollectionSerializer(elementSerializer, 0);
            }
         case 9:
            {
               // Same construction as kind 8, but over CacheWriter elements.
               CacheWriter elementSerializer = CacheWriter.INSTANCE;
               return new ElementCollectionSerializer(elementSerializer, 0);
            }
         case 10:
            {
               // The subclasses array below must list the same eight screens as
               // subclassSerializers, in the same order, because SealedClassSerializer pairs the
               // two arrays by index.
               KClass baseClass = Reflection.getOrCreateKotlinClass(RecipeGeneratorNavigation.class);
               KClass[] subclasses = new KClass[]{Reflection.getOrCreateKotlinClass(CameraScreen.class), Reflection.getOrCreateKotlinClass(ErrorScreen.class), Reflection.getOrCreateKotlinClass(IntroScreen.class), Reflection.getOrCreateKotlinClass(LoadingScreen.class), Reflection.getOrCreateKotlinClass(RecipeDetailScreen.class), Reflection.getOrCreateKotlinClass(RecipeListScreen.class), Reflection.getOrCreateKotlinClass(SavedRecipesScreen.class), Reflection.getOrCreateKotlinClass(TagScreen.class)};
               CameraScreen cameraScreen = CameraScreen.INSTANCE;
               // Each screen gets its own empty annotation array, so no annotations are attached
               // to its descriptor.
               Annotation[] annotations = new Annotation[0];
               // The serial name string is what identifies CameraScreen in encoded data, so
               // renaming it breaks decoding of anything already encoded under the old name; the
               // same holds for each screen below.
               ObjectSerializer cameraSerializer = new ObjectSerializer("com.app.tgtg.feature.recipegenerator.model.RecipeGeneratorNavigation.CameraScreen", cameraScreen, annotations);
               ErrorScreen errorScreen = ErrorScreen.INSTANCE;
               Annotation[] annotations2 = new Annotation[0];
               ObjectSerializer errorSerializer = new ObjectSerializer("com.app.tgtg.feature.recipegenerator.model.RecipeGeneratorNavigation.ErrorScreen", errorScreen, annotations2);
               IntroScreen introScreen = IntroScreen.INSTANCE;
               Annotation[] annotations3 = new Annotation[0];
               ObjectSerializer introSerializer = new ObjectSerializer("com.app.tgtg.feature.recipegenerator.model.RecipeGeneratorNavigation.IntroScreen", introScreen, annotations3);
               LoadingScreen loadingScreen = LoadingScreen.INSTANCE;
               Annotation[] annotations4 = new Annotation[0];
               ObjectSerializer loadingSerializer = new ObjectSerializer("com.app.tgtg.feature.recipegenerator.model.RecipeGeneratorNavigation.LoadingScreen", loadingScreen, annotations4);
               RecipeDetailScreen recipeDetailScreen = RecipeDetailScreen.INSTANCE;
               Annotation[] annotations5 = new Annotation[0];
               ObjectSerializer recipeDetailSerializer = new ObjectSerializer("com.app.tgtg.feature.recipegenerator.model.RecipeGeneratorNavigation.RecipeDetailScreen", recipeDetailScreen, annotations5);
               RecipeListScreen recipeListScreen = RecipeListScreen.INSTANCE;
               Annotation[] annotations6 = new Annotation[0];
               ObjectSerializer recipeListSerializer = new ObjectSerializer("com.app.tgtg.feature.recipegenerator.model.RecipeGeneratorNavigation.RecipeListScreen", recipeListScreen, annotations6);
               SavedRecipesScreen savedRecipesScreen = SavedRecipesScreen.INSTANCE;
               Annotation[] annotations7 = new Annotation[0];
               ObjectSerializer savedRecipesSerializer = new ObjectSerializer("com.app.tgtg.feature.recipegenerator.model.RecipeGeneratorNavigation.SavedRecipesScreen", savedRecipesScreen, annotations7);
               TagScreen tagScreen = TagScreen.INSTANCE;
               Annotation[] annotations8 = new Annotation[0];
               // TagScreen's serializer is created inline as the eighth entry, matching
               // TagScreen's eighth position in subclasses.
               KSerializer[] subclassSerializers = new KSerializer[]{cameraSerializer, errorSerializer, introSerializer, loadingSerializer, recipeDetailSerializer, recipeListSerializer, savedRecipesSerializer, new ObjectSerializer("com.app.tgtg.feature.recipegenerator.model.RecipeGeneratorNavigation.TagScreen", tagScreen, annotations8)};
               Annotation[] classAnnotations = new Annotation[0];
               // The base serial name together with the paired arrays lets the result write any of
               // the eight screens under its subclass name and read it back to the matching
               // singleton.
               return new SealedClassSerializer("com.app.tgtg.feature.recipegenerator.model.RecipeGeneratorNavigation", baseClass, subclasses, subclassSerializers, classAnnotations);
            }
         case 11:
            {
               // Kinds 11 to 18 each return a standalone object serializer for one screen, built
               // like the matching entry of kind 10 and with the same serial name; keeping both
               // copies of each name identical lets direct and sealed encoding agree.
               CameraScreen screen = CameraScreen.INSTANCE;
               Annotation[] annotations = new Annotation[0];
               return new ObjectSerializer("com.app.tgtg.feature.recipegenerator.model.RecipeGeneratorNavigation.CameraScreen", screen, annotations);
            }
         case 12:
            {
               ErrorScreen screen = ErrorScreen.INSTANCE;
               Annotation[] annotations = new Annotation[0];
               return new ObjectSerializer("com.app.tgtg.feature.recipegenerator.model.RecipeGeneratorNavigation.ErrorScreen", screen, annotations);
            }
         case 13:
            {
               IntroScreen screen = IntroScreen.INSTANCE;
               Annotation[] annotations = new Annotation[0];
               return new ObjectSerializer("com.app.tgtg.feature.recipegenerator.model.RecipeGeneratorNavigation.IntroScreen", screen, annotations);
            }
         case 14:
            {
               LoadingScreen screen = LoadingScreen.INSTANCE;
               Annotation[] annotations = new Annotation[0];
               return new ObjectSerializer("com.app.tgtg.feature.recipegenerator.model.RecipeGeneratorNavigation.LoadingScreen", screen, annotations);
            }
         case 15:
            {
               RecipeDetailScreen screen = RecipeDetailScreen.INSTANCE;
               Annotation[] annotations = new Annotation[0];
               return new ObjectSerializer("com.app.tgtg.feature.recipegenerator.model.RecipeGeneratorNavigation.RecipeDetailScreen", screen, annotations);
            }
         case 16:
            {
               RecipeListScreen screen = RecipeListScreen.INSTANCE;
               Annotation[] annotations = new Annotation[0];
               return new ObjectSerializer("com.app.tgtg.feature.recipegenerator.model.RecipeGeneratorNavigation.RecipeListScreen", screen, annotations);
            }
         case 17:
            {
               SavedRecipesScreen screen = SavedRecipesScreen.INSTANCE;
               Annotation[] annotations = new Annotation[0];
               return new ObjectSerializer("com.app.tgtg.feature.recipegenerator.model.RecipeGeneratorNavigation.SavedRecipesScreen", screen, annotations);
            }
         case 18:
            {
               TagScreen screen = TagScreen.INSTANCE;
               Annotation[] annotations = new Annotation[0];
               return new ObjectSerializer("com.app.tgtg.feature.recipegenerator.model.RecipeGeneratorNavigation.TagScreen", screen, annotations);
            }
         case 19:
            {
               // Kinds 19 to 25 repeat three constructions: 19 matches kind 8, 20, 23 and 25 wrap
               // RecipeSerializer, and 21, 22 and 24 wrap ElementSerializer; each call still
               // creates a new instance.
               ItemChangedCallback elementSerializer = ItemChangedCallback.INSTANCE;
               return new ElementCollectionSerializer(elementSerializer, 0);
            }
         case 20:
            {
               RecipeSerializer elementSerializer = RecipeSerializer.INSTANCE;
               return new ElementCollectionSerializer(elementSerializer, 0);
            }
         case 21:
            {
               ElementSerializer elementSerializer = ElementSerializer.INSTANCE;
               return new ElementCollectionSerializer(elementSerializer, 0);
            }
         case 22:
            {
               ElementSerializer elementSerializer = ElementSerializer.INSTANCE;
               return new ElementCollectionSerializer(elementSerializer, 0);
            }
         case 23:
            {
               RecipeSerializer elementSerializer = RecipeSerializer.INSTANCE;
               return new ElementCollectionSerializer(elementSerializer, 0);
            }
         case 24:
            {
               ElementSerializer elementSerializer = ElementSerializer.INSTANCE;
               return new ElementCollectionSerializer(elementSerializer, 0);
            }
         case 25:
            {
               RecipeSerializer elementSerializer = RecipeSerializer.INSTANCE;
               return new ElementCollectionSerializer(elementSerializer, 0);
            }
         case 26:
            {
               // Kinds 26 to 28 delegate to static serializer accessors on the basket request
               // classes: delivery options, payment methods and price specifications, in that
               // order.
               return BasketDeliveryOptionsRequest.deliveryOptionsSerializer();
            }
         case 27:
            {
               return BasketPaymentMethodsRequest.paymentMethodsSerializer();
            }
         case 28:
            {
               return BasketPriceSpecificationsRequest.basketItemsSerializer();
            }
         default:
            {
               // Reached for kind 29 and for every other value no case above matches.
               return BasketRequest.basketSerializer();
            }
      }
   }
}
