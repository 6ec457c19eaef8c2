#!/usr/bin/perl
# Rewrites an unpacked AAR's res/ (a copy under target/aars) so that Debian's aapt v1 can read it.
# Usage: aapt1-fix-res.pl <res dir> <file listing the public android attrs of the framework> <compat attrs out file>
use strict; use warnings;
use File::Find; use File::Path qw(remove_tree);
my ($res, $known_file, $compat_out) = @ARGV;
my %known; open(my $k, '<', $known_file) or die; while (<$k>) { chomp; $known{$_} = 1; } close $k;
opendir(my $d, $res) or exit 0;
for my $dir (readdir $d) {
  # resources for API levels above the framework's (29) use names it lacks; the lower ones serve
  remove_tree("$res/$dir") if $dir =~ /-v(\d+)(-|$)/ && $1 > 29;
}
closedir $d;
my @files; find(sub { push @files, $File::Find::name if -f && /\.xml$/ }, $res);
my %macros;
for my $f (grep { m{/values[^/]*/} } @files) {
  my $x = slurp($f);
  while ($x =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs) { $macros{$1} = $2; }
}
my %compat;
for my $f (@files) {
  my $x = slurp($f); my $o = $x;
  if ($f =~ m{/values[^/]*/}) {
    $x =~ s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    $x =~ s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    $x =~ s{<macro\s+name="[^"]+"\s*>.*?</macro>}{}gs;
    $x =~ s{<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>}{<item type="dimen" name="$1" format="fraction">$2</item>}g;
    $x =~ s{(<attr\b[^>]*?name="android:[^"]+"[^>]*?)\s+format="[^"]*"}{$1}g;
    $x =~ s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]+")}{$1$2}g;
    $x =~ s{<attr(\s+)name="android:(\w+)"}{ $known{$2} ? "<attr$1name=\"android:$2\"" : do { $compat{$2} = 1; "<attr$1name=\"android_$2\"" } }ge;
    $x =~ s{\s*<item\s+name="android:(\w+)"[^>]*>.*?</item>}{ $known{$1} ? $& : '' }gse;
  } else {
    $x =~ s{"\@id/}{"\@+id/}g;
  }
  $x =~ s{\@macro/([\w.]+)}{ exists $macros{$1} ? $macros{$1} : "\@macro/$1" }ge;
  if ($x ne $o) { open(my $w, '>', $f) or die; print $w $x; close $w; }
}
if (%compat) { open(my $c, '>>', $compat_out) or die; print $c "$_\n" for sort keys %compat; close $c; }
sub slurp { local $/; open(my $h, '<', $_[0]) or die "$_[0]"; my $s = <$h>; close $h; return $s; }
